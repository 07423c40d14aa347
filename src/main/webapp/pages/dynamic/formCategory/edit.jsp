<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改表单分类</title></head>
<body>
<form method="post" action="<%=ctx%>/formCategory_update.action">
<s:hidden name="formCategory.formCategoryId"/>
<s:hidden name="formCategory.parent.formCategoryId"/>
<table>
  <tr><th>上级分类</th><td><s:property value="formCategory.parent.name"/></td></tr>
  <tr><th>名称</th><td><s:textfield name="formCategory.name"/></td></tr>
  <tr><th>描述</th><td><s:textarea name="formCategory.description"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
