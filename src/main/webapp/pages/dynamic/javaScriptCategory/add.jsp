<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增脚本分类</title></head>
<body>
<form method="post" action="<%=ctx%>/javaScriptCategory_save.action">
<input type="hidden" name="javaScriptCategory.parent.javaScriptCategoryId" value="<s:property value="javaScriptCategory.javaScriptCategoryId"/>"/>
<table>
  <tr><th>上级分类</th><td><s:property value="javaScriptCategory.name"/></td></tr>
  <tr><th>名称</th><td><input type="text" name="javaScriptCategory.name" required/></td></tr>
  <tr><th>描述</th><td><textarea name="javaScriptCategory.description"></textarea></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
