<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %>
<!DOCTYPE html>
<html><head><title>项目待办</title></head>
<body>
<% String c = request.getContextPath(); %>
<%-- My tasks in the process of the menu domain, with the project each instance belongs to. --%>
<ec:table tableId="list" items="taskList" var="row"
    action="${pageContext.request.contextPath}/projectmanager/process_taskList.action?domain.domainId=${domain.domainId}"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="projectName" title="项目"/>
    <ec:column property="name" title="任务"/>
    <ec:column property="processInstanceId" title="流程实例"/>
    <ec:column property="createTime" title="到达时间" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="state" title="状态"/>
    <ec:column property="id" title="操作">
      <a href="<%=c%>/projectmanager/process_processTask.action?taskId=${row.id}&amp;domain.domainId=${domain.domainId}">办理</a>
      <a href="<%=c%>/jbpm/jbpm/jbpm_processImage.action?taskId=${row.id}&amp;processInstanceId=${row.processInstanceId}">流程图</a>
    </ec:column>
  </ec:row>
</ec:table>
<a href="<%=c%>/projectmanager/start.action?domain.domainId=${domain.domainId}">发起</a>
</body></html>
