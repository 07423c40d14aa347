<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>补充岗位</title><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<h3>补充岗位</h3>
<form method="post" action="<%=ctx%>/post/selectSave.action">

<%@ include file="/pages/post/fields.jspf" %>
<input type="submit" value="保存"/> <a href="<%=ctx%>/post/select.action">返回</a>
</form>
</body></html>
