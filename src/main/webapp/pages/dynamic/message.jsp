<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/dynamic/head.jspf" %>
<%-- The messages and errors of a delete, a table creation, a data delete, a value that did not convert or the designer's own refusal (PersistentException), and a way back. --%>
<!DOCTYPE html>
<html><head><title>提示</title></head>
<body>
<s:actionmessage/>
<s:actionerror/>
<s:fielderror/>
<s:property value="exception.message"/>
<a href="#" onclick="if (document.referrer) location.href = document.referrer; else history.back(); return false;">返回</a>
</body></html>
