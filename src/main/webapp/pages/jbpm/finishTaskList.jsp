<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %>
<!DOCTYPE html>
<html><head><title>已办任务</title></head>
<body>
<% String c = request.getContextPath(); %>
<ec:table tableId="list" items="historyTaskList" var="row" action="${pageContext.request.contextPath}/jbpm/jbpm/jbpm_finishTaskList.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="name" title="任务"/>
    <ec:column property="executionId" title="流程实例"/>
    <ec:column property="createTime" title="开始" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="endTime" title="结束" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="outcome" title="结果"/>
    <ec:column property="state" title="状态"/>
    <ec:column property="id" title="操作">
      <a href="<%=c%>/jbpm/jbpm/jbpm_historyDetailList.action?taskId=${row.id}">意见</a>
      <a href="<%=c%>/jbpm/jbpm/jbpm_historyDetail.action?taskId=${row.id}">表单</a>
      <a href="<%=c%>/jbpm/jbpm/jbpm_attachmentDetailList.action?taskId=${row.id}">附件</a>
      <a href="<%=c%>/jbpm/jbpm/jbpm_findHistoryTaskList.action?processInstanceId=${row.executionId}">流程历史</a>
      <a href="<%=c%>/jbpm/jbpm/jbpm_processImage.action?processInstanceId=${row.executionId}">流程图</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
