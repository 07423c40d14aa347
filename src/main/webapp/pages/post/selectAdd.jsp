<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>补充岗位</title><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<h3>补充岗位</h3>
<form method="post" action="<%=ctx%>/post/selectSave.action">
<input type="hidden" name="target" value="<s:property value="#parameters.target"/>"/>
<%@ include file="/pages/post/fields.jspf" %>
<input type="submit" value="保存"/> <a href="<%=ctx%>/post/select.action?target=<s:property value="#parameters.target"/>">返回</a>
</form>
</body></html>
