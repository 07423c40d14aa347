<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>选择下属部门</title></head>
<body>
<iframe src="<%=ctx%>/department/selectSubDepartments.action?target=<s:property value="#parameters.target"/>" width="100%" height="460" frameborder="0"></iframe>
</body></html>
