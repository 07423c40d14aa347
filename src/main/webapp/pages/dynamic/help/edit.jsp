<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改帮助</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/help_update.action">
<s:hidden name="help.helpId"/>
<%@ include file="fields.jspf" %>
<input type="submit" value="保存"/>
</form>
</body></html>
