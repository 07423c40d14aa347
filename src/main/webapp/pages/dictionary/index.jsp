<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dictionary/head.jspf" %>
<!DOCTYPE html>
<html><head><title>数据字典</title></head>
<body>
<p:tab parentid="401"/>
</body></html>
