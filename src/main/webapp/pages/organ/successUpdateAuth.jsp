<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>分配权限</title></head>
<body>
<%@ include file="/pages/organ/messages.jspf" %>
<a href="list_content.action">返回</a>
</body></html>
