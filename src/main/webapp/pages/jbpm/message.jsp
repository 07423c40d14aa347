<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>工作流</title></head>
<body>
<% String c = request.getContextPath(); %>
<s:actionmessage/><s:actionerror/><s:fielderror/>
<s:if test="#request.domainId != null">
  <a href="<%=c%>/jbpm/jbpm/jbpm_taskList.action?domain.domainId=<s:property value="#request.domainId"/>">我的待办</a>
</s:if>
<a href="<%=c%>/jbpm/jbpm/jbpm_finishTaskList.action">已办任务</a>
<a href="javascript:history.back()">返回</a>
</body></html>
