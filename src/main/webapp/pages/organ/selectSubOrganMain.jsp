<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>选择隶属组织机构</title></head>
<body>
<h4>选择隶属组织机构</h4>
<iframe src="<%=ctx%>/organ/selectSubOrgan.action?target=<s:property value="#parameters.target"/>" width="100%" height="440" frameborder="0"></iframe>
</body></html>
