<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改组织机构</title><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<h3>修改组织机构</h3>
<form method="post" target="_parent" action="<%=ctx%>/organ/update.action" onsubmit="return checkOrgan(this, this['organ.organId'].value)">
<s:hidden name="organ.organId"/>
<%@ include file="/pages/organ/organFields.jspf" %>
状态 <s:select name="organ.status" list="#{1:'有效',0:'无效'}"/><br/>
<input type="submit" value="保存"/> <a href="<%=ctx%>/organ/list_content.action">返回</a>
</form>
</body></html>
