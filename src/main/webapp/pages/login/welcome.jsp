<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>欢迎</title></head>
<body>
<h3>欢迎使用，<s:property value="#session.login_user_info.user.userName"/></h3>
<p>登录时间：<s:property value="#session.loginTime"/>　登录地址：<s:property value="#session.loginUserIP"/>　在线人数：<s:property value="#session.loginTotalUser"/></p>
</body></html>
