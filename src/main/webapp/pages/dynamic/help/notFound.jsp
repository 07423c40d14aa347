<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>帮助</title></head>
<body>没有找到帮助“<s:property value="#parameters['help.name'][0]"/>”。</body></html>
