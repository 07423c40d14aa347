<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>主内容</title></head>
<body><iframe name="mainFrame" src="<%=request.getContextPath()%>/login/welcome.action" width="100%" height="600" frameborder="0"></iframe></body></html>
