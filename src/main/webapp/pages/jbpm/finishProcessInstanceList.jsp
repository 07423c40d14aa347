<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %>
<!DOCTYPE html>
<html><head><title>已结束的流程</title></head>
<body>
<% String c = request.getContextPath(); %>
<ec:table tableId="list" items="historyProcessInstanceList" var="row"
    action="${pageContext.request.contextPath}/jbpm/jbpm/jbpm_finishProcessInstanceList.action?domain.domainId=${domain.domainId}"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="name" title="实例名称"/>
    <ec:column property="processInstanceId" title="流程实例ID"/>
    <ec:column property="startTime" title="开始时间" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="endTime" title="结束时间" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="processInstanceId" alias="ops" title="操作">
      <a href="<%=c%>/jbpm/jbpm/jbpm_findHistoryTaskList.action?processInstanceId=${row.processInstanceId}">历史任务</a>
      <a href="<%=c%>/jbpm/jbpm/jbpm_processImage.action?processInstanceId=${row.processInstanceId}">流程图</a>
      <a href="<%=c%>/jbpm/jbpm/jbpm_showApproval.action?processInstanceId=${row.processInstanceId}">审批表单</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
