<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title><s:property value="#task.name"/></title></head>
<body>
<% String c = request.getContextPath(); %>
<%-- A task of a project process: the forms recorded so far in the instance and the task's own form
     (customParams {dataId=formId,...}), shown together by the form designer's form_mutiIntegration
     with the task's outcomes; it posts to process_finishTask. Below: the earlier tasks. --%>
<h3><s:property value="#task.name"/></h3>
<s:url var="formsUrl" action="form_mutiIntegration" namespace="/" escapeAmp="false">
  <s:param name="domain.domainId" value="domain.domainId"/>
  <s:param name="customParams" value="customParams"/>
  <s:param name="customElementList" value="customElementList"/>
</s:url>
<iframe src="<s:property value="#formsUrl"/>" width="100%" height="520" frameborder="0"></iframe>
<h4>办理过程</h4>
<jsp:include page="/pages/jbpm/historyTasks.jsp"/>
<a href="<%=c%>/jbpm/jbpm/jbpm_processImage.action?taskId=<s:property value="#task.id"/>&amp;processInstanceId=<s:property value="#task.executionId"/>">流程图</a>
</body></html>
