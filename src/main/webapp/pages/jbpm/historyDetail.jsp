<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>任务表单</title></head>
<body>
<% String c = request.getContextPath(); %>
<s:if test="taskForm != null">
<table border="1">
<tr><th>任务</th><td><s:property value="taskForm.taskId"/></td></tr>
<tr><th>流程实例</th><td><s:property value="taskForm.processInstanceId"/></td></tr>
<tr><th>流程定义</th><td><s:property value="taskForm.processDefinitionId"/></td></tr>
<tr><th>表单</th><td><s:property value="taskForm.formId"/></td></tr>
<tr><th>数据</th><td><s:property value="taskForm.dataId"/></td></tr>
<tr><th>提交时间</th><td><s:date name="taskForm.createTime" format="yyyy-MM-dd HH:mm"/></td></tr>
</table>
<s:if test="taskForm.dataId != null">
<a href="<%=c%>/form_integration.action?form.formId=<s:property value="taskForm.formId"/>&amp;dataId=<s:property value="taskForm.dataId"/>">查看数据</a>
</s:if>
</s:if>
<s:else>该任务没有提交表单。</s:else>
</body></html>
