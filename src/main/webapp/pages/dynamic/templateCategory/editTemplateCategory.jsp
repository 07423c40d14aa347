<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改模板分类</title></head>
<body>
<form method="post" action="<%=ctx%>/templateCategory_updateTemplateCategory.action">
<s:hidden name="templateCategoryVo.templateCategoryId"/>
<s:hidden name="templateCategoryVo.parent.templateCategoryId"/>
<table>
  <tr><th>上级分类</th><td><s:property value="templateCategoryVo.parent.name"/></td></tr>
  <tr><th>名称</th><td><s:textfield name="templateCategoryVo.name" required="true"/></td></tr>
  <tr><th>描述</th><td><s:textarea name="templateCategoryVo.description"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
