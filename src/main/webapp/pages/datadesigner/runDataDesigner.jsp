<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>数据库设计器</title></head>
<body>
<p>已请求在服务器上启动数据库设计器。</p>
</body></html>
