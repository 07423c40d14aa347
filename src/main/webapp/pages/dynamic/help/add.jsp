<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增帮助</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/help_save.action">
<%@ include file="fields.jspf" %>
<input type="submit" value="保存"/>
</form>
</body></html>
