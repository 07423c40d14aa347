<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增组织机构</title><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<h3>新增组织机构</h3>
<form method="post" action="<%=ctx%>/organplot/save_organ.action" onsubmit="return checkOrgan(this)">
<s:set var="districtName" value="name"/>
<%@ include file="/pages/organ/organFields.jspf" %>
<input type="submit" value="保存"/> <a href="<%=ctx%>/organplot/list.action">返回</a>
</form>
</body></html>
