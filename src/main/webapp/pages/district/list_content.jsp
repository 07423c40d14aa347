<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>行政区划</title></head>
<body>
<%@ include file="/pages/organ/messages.jspf" %>
<a href="<%=ctx%>/district/list.action">行政区划树</a>
<%@ include file="/pages/district/table.jspf" %>
</body></html>
