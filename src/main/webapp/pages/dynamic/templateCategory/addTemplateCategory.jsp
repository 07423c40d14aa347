<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增模板分类</title></head>
<body>
<form method="post" action="<%=ctx%>/templateCategory_saveTemplateCategory.action">
<input type="hidden" name="templateCategoryVo.parent.templateCategoryId" value="<s:property value="templateCategoryVo.templateCategoryId"/>"/>
<table>
  <tr><th>上级分类</th><td><s:property value="templateCategoryVo.name"/></td></tr>
  <tr><th>名称</th><td><input type="text" name="templateCategoryVo.name" required/></td></tr>
  <tr><th>描述</th><td><textarea name="templateCategoryVo.description"></textarea></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
