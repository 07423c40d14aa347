<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改脚本</title></head>
<body>
<h3><s:property value="javaScriptCategory.name"/>：修改脚本</h3>
<form method="post" action="<%=ctx%>/javaScript_update.action">
<s:hidden name="javaScript.javaScriptId"/><s:hidden name="javaScriptCategory.javaScriptCategoryId"/>
<table>
  <tr><th>描述</th><td><s:textfield name="javaScript.description"/></td></tr>
  <tr><th>脚本</th><td><s:textarea name="javaScript.content" cols="80" rows="10"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
