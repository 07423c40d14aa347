<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>短信回复</title></head>
<body>
<h3>短信回复<s:if test="mobile != null && mobile != ''">（<s:property value="mobile"/>）</s:if></h3>
<%@ include file="../messages.jspf" %>
<% pageContext.setAttribute("listAction", "replyDetail.action"); %><%@ include file="replies.jspf" %>
<a href="javascript:history.back()">返回</a>
</body></html>
