<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增视图分类</title></head>
<body>
<form method="post" action="<%=ctx%>/viewCategory_save.action">
<input type="hidden" name="viewCategory.parent.viewCategoryId" value="<s:property value="viewCategory.viewCategoryId"/>"/>
<table>
  <tr><th>上级分类</th><td><s:property value="viewCategory.name"/></td></tr>
  <tr><th>名称</th><td><input type="text" name="viewCategory.name" required/></td></tr>
  <tr><th>描述</th><td><textarea name="viewCategory.description"></textarea></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
