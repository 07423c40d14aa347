<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增脚本</title></head>
<body>
<h3><s:property value="javaScriptCategory.name"/>：新增脚本</h3>
<form method="post" action="<%=ctx%>/javaScript_save.action">
<input type="hidden" name="javaScript.javaScriptCategory.javaScriptCategoryId" value="<s:property value="javaScriptCategory.javaScriptCategoryId"/>"/>
<table>
  <tr><th>描述</th><td><input type="text" name="javaScript.description" required/></td></tr>
  <tr><th>脚本</th><td><textarea name="javaScript.content" cols="80" rows="10"></textarea></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
