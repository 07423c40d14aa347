<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增表单分类</title></head>
<body>
<form method="post" action="<%=ctx%>/formCategory_save.action">
<input type="hidden" name="formCategory.parent.formCategoryId" value="<s:property value="formCategory.formCategoryId"/>"/>
<table>
  <tr><th>上级分类</th><td><s:property value="formCategory.name"/></td></tr>
  <tr><th>名称</th><td><input type="text" name="formCategory.name" required/></td></tr>
  <tr><th>描述</th><td><textarea name="formCategory.description"></textarea></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
