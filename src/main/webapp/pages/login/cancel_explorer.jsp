<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>注销</title></head>
<body><p>确定退出系统？</p>
<a target="_top" href="<%=request.getContextPath()%>/login/logout_business.action">退出</a>
<a target="_top" href="<%=request.getContextPath()%>/login/index.action">返回桌面</a></body></html>
