<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改短信接口</title></head>
<body>
<h3>修改短信接口</h3>
<p>帐号余额：<span id="smsNum"><s:property value="smsApi.smsNum"/></span> 条</p>
<form method="post" action="updateSmsApi.action" onsubmit="return checkOrgan(this)">
<input type="hidden" name="smsApi.smsApiId" value="<s:property value="smsApi.smsApiId"/>"/>
<%@ include file="smsApiForm.jspf" %>
<input type="submit" value="保存"/> <a href="smsApiList.action">返回</a>
</form>
</body></html>
