<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>权限模板</title></head>
<body>
<h3>权限模板</h3>
<form method="post" action="<%=ctx%>/organ/saveTemplet.action">
<s:if test="templet.templetId != null"><s:hidden name="templet.templetId"/></s:if>
模板名称 <s:textfield name="templet.templetName"/><br/>
适用机构级别 <s:textfield name="templet.templetOrganLevel"/><br/>
<input type="submit" value="保存"/> <a href="<%=ctx%>/organ/getTempletList.action">返回</a>
</form>
</body></html>
