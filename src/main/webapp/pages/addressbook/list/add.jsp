<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增联系人</title></head>
<body>
<h3>新增联系人</h3>
<form method="post" action="adding.action" target="_parent" onsubmit="return checkContact(this, null)">
<%@ include file="fields.jspf" %>
<input type="submit" value="保存"/> <a href="javascript:history.back()">返回</a>
</form>
</body></html>
