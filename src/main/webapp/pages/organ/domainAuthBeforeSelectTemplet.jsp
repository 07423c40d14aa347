<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>选择权限模板</title></head>
<body>
<h3>为 <s:property value="organ.organName"/> 选择权限模板</h3>
<form method="get" action="domainAuthSelectTemplet.action">
<s:hidden name="organ.organId"/>
<s:iterator value="templets">
  <label><input type="radio" name="templet.templetId" value="<s:property value="templetId"/>"/><s:property value="templetName"/>（级别 <s:property value="templetOrganLevel"/>）</label><br/>
</s:iterator>
<input type="submit" value="下一步"/>
</form>
</body></html>
