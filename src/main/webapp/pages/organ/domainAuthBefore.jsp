<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>分配权限</title></head>
<body>
<h3>为 <s:property value="organ.organName"/> 分配资源权限</h3>
<a href="domainAuthBeforeSelectTemplet.action?organ.organId=<s:property value="organ.organId"/>">按权限模板分配</a>
<form method="post" action="roleAuth.action">
<s:hidden name="organ.organId"/>
<%@ include file="/pages/organ/domainForm.jspf" %>
<input type="submit" value="保存"/>
</form>
</body></html>
