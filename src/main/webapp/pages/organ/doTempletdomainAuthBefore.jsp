<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>模板资源</title></head>
<body>
<h3>权限模板 <s:property value="templet.templetName"/> 的资源</h3>
<form method="post" action="saveTempletAndDomain.action">
<s:hidden name="templet.templetId"/>
<s:set var="byTemplet" value="true"/>
<%@ include file="/pages/organ/domainForm.jspf" %>
<input type="submit" value="保存"/> <a href="<%=ctx%>/organ/getTempletList.action">返回</a>
</form>
</body></html>
