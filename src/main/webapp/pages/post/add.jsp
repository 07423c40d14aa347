<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增岗位</title><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<h3>新增岗位</h3>
<form method="post" action="<%=ctx%>/post/save.action">

<%@ include file="/pages/post/fields.jspf" %>
<input type="submit" value="保存"/> <a href="<%=ctx%>/post/list.action">返回</a>
</form>
</body></html>
