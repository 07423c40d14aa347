<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>批量分配权限</title></head>
<body>
<h3>选择权限模板（所选机构的权限将由模板替换）</h3>
<form method="post" action="<%=ctx%>/organplot/domainAuthBatch.action" onsubmit="if (!this.querySelector(':checked')) { alert('请选择权限模板'); return false; }">
<s:hidden name="organIds"/>
<s:iterator value="templets">
  <label><input type="radio" name="templet.templetId" value="<s:property value="templetId"/>"/><s:property value="templetName"/>（级别 <s:property value="templetOrganLevel"/>）</label><br/>
</s:iterator>
<input type="submit" value="分配"/>
</form>
</body></html>
