<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>导入联系人</title></head>
<body>
<h3>导入联系人</h3>
<%@ include file="../messages.jspf" %>
<a href="importBookList.action">继续导入</a> <a href="main.action">联系人</a>
</body></html>
