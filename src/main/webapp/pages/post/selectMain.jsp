<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>选择岗位</title></head>
<body>
<iframe src="<%=ctx%>/post/select.action?target=<s:property value="#parameters.target"/>" width="100%" height="480" frameborder="0"></iframe>
</body></html>
