<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>短信回复</title></head>
<body>
<%@ include file="../messages.jspf" %>
<form method="post" action="replySmsList.action">
  回复号码 <s:textfield name="messages.replayMobile"/> 内容 <s:textfield name="messages.content"/> <input type="submit" value="查询"/>
</form>
<% pageContext.setAttribute("listAction", "replySmsList.action"); %><%@ include file="replies.jspf" %>
</body></html>
