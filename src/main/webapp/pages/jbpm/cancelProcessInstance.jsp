<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>注销流程</title></head>
<body>
<% String c = request.getContextPath(); %>
<%-- Cancelling ends the instance and leaves a reminder to everyone who handled one of its tasks. --%>
<form method="post" action="<%=c%>/jbpm/jbpm/jbpm_cancelProcessInstanceing.action">
  <input type="hidden" name="cancelProcessInstanceDao.executionId" value="<s:property value="cancelProcessInstanceDao.executionId"/>"/>
  <input type="hidden" name="cancelProcessInstanceDao.processInstancesId" value="<s:property value="cancelProcessInstanceDao.processInstancesId"/>"/>
  <input type="hidden" name="cancelProcessInstanceDao.instanceName" value="<s:property value="cancelProcessInstanceDao.instanceName"/>"/>
  流程实例 <s:property value="cancelProcessInstanceDao.instanceName"/><br/>
  注销原因 <textarea name="cancelProcessInstanceDao.cancalReason" required></textarea><br/>
  <input type="submit" value="注销"/>
</form>
</body></html>
