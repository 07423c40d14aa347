<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>系统</title></head>
<body><jsp:include page="top.jsp"/></body></html>
