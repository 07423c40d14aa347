<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改视图分类</title></head>
<body>
<form method="post" action="<%=ctx%>/viewCategory_update.action">
<s:hidden name="viewCategory.viewCategoryId"/>
<s:hidden name="viewCategory.parent.viewCategoryId"/>
<table>
  <tr><th>上级分类</th><td><s:property value="viewCategory.parent.name"/></td></tr>
  <tr><th>名称</th><td><s:textfield name="viewCategory.name"/></td></tr>
  <tr><th>描述</th><td><s:textarea name="viewCategory.description"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
