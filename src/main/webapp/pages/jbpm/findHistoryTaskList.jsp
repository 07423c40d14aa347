<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>历史任务</title></head>
<body>
<% String c = request.getContextPath(); %>
<h3>流程实例 <s:property value="#processInstanceId"/> 的任务</h3>
<jsp:include page="historyTasks.jsp"/>
<a href="<%=c%>/jbpm/jbpm/jbpm_processImage.action?processInstanceId=<s:property value="#processInstanceId"/>">流程图</a>
</body></html>
