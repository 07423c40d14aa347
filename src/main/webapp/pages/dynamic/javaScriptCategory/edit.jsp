<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改脚本分类</title></head>
<body>
<form method="post" action="<%=ctx%>/javaScriptCategory_update.action">
<s:hidden name="javaScriptCategory.javaScriptCategoryId"/>
<s:hidden name="javaScriptCategory.parent.javaScriptCategoryId"/>
<table>
  <tr><th>上级分类</th><td><s:property value="javaScriptCategory.parent.name"/></td></tr>
  <tr><th>名称</th><td><s:textfield name="javaScriptCategory.name"/></td></tr>
  <tr><th>描述</th><td><s:textarea name="javaScriptCategory.description"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
