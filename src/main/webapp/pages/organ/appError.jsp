<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>操作未完成</title></head>
<body>
<h3>操作未完成</h3>
<p id="error"><s:property value="exception.message"/></p>
<a href="javascript:history.back()">返回</a>
</body></html>
