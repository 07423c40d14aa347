<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title><s:property value="#task.name"/></title></head>
<body>
<% String c = request.getContextPath(); %>
<%-- The first task of the started project process: its display form (the first id of the task's
     form attribute) with the project's row (dataId), shown by the form designer with the task's
     customParams and its outcomes as radio buttons; the form's chain ends in process_finishApply. --%>
<h3><s:property value="#task.name"/></h3>
<s:url var="formUrl" action="form_integration" namespace="/" escapeAmp="false">
  <s:param name="form.formId" value="form.formId"/>
  <s:param name="dataId" value="dataId"/>
  <s:param name="domain.domainId" value="domain.domainId"/>
  <s:param name="customParams" value="customParams"/>
  <s:param name="customElementList" value="customElementList"/>
</s:url>
<iframe src="<s:property value="#formUrl"/>" width="100%" height="420" frameborder="0"></iframe>
<a href="<%=c%>/jbpm/jbpm/jbpm_processImage.action?taskId=<s:property value="#task.id"/>&amp;processInstanceId=<s:property value="#task.executionId"/>">流程图</a>
</body></html>
