<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>项目管理</title></head>
<body>
<% String c = request.getContextPath(); %>
<%-- The messages of a start, an apply or a finished task, or of an error; domain is the menu domain
     the action went on to (the parent after an apply or an error). --%>
<s:actionmessage/><s:actionerror/>
<s:if test="domain.domainId != null">
  <a href="<%=c%>/projectmanager/process_taskList.action?domain.domainId=<s:property value="domain.domainId"/>">项目待办</a>
</s:if>
<a href="<%=c%>/jbpm/jbpm/jbpm_finishTaskList.action">已办任务</a>
<a href="javascript:history.back()">返回</a>
</body></html>
