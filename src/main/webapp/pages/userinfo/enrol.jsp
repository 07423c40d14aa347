<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>用户注册</title></head>
<body>
<p>用户 <s:property value="userInfo.user.userName"/>（<s:property value="userInfo.name"/>）已注册，帐号待启用。</p>
</body></html>
