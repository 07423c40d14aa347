<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增短信接口</title></head>
<body>
<h3>新增短信接口</h3>
<form method="post" action="saveSmsApi.action" onsubmit="return checkOrgan(this)">
<%@ include file="smsApiForm.jspf" %>
<input type="submit" value="保存"/> <a href="smsApiList.action">返回</a>
</form>
</body></html>
