<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>输入有误</title></head>
<body>
<h3>输入有误</h3>
<s:fielderror/>
<a href="javascript:history.back()">返回</a>
</body></html>
