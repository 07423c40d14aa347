<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>流程图</title></head>
<body>
<% String c = request.getContextPath(); %>
<%-- The deployment's image; a red frame marks the activity of the task, when a task was given. --%>
<div style="position:relative">
<img src="<%=c%>/jbpm/jbpm/jbpm_image.action?processInstanceId=<s:property value="#processInstanceId"/>&amp;taskId=<s:property value="taskId"/>&amp;processDefinitionId=<s:property value="#processDefinitionId"/>"/>
<s:if test="#activityCoordinates != null">
<div style="position:absolute;left:<s:property value="#activityCoordinates.x"/>px;top:<s:property value="#activityCoordinates.y"/>px;width:<s:property value="#activityCoordinates.width"/>px;height:<s:property value="#activityCoordinates.height"/>px;border:2px solid red"></div>
</s:if>
</div>
</body></html>
