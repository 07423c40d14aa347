<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %>
<!DOCTYPE html>
<html><head><title>我的待办</title></head>
<body>
<% String c = request.getContextPath(); %>
<%-- A countersign vote (its form is the vote page) opens jbpm_huiqian.jsp; any other task opens
     its designed form through jbpm_processTask. --%>
<ec:table tableId="list" items="taskList" var="row"
    action="${pageContext.request.contextPath}/jbpm/jbpm/jbpm_taskList.action?domain.domainId=${domain.domainId}"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="name" title="任务"/>
    <ec:column property="activityName" title="步骤"/>
    <ec:column property="processInstanceId" title="流程实例"/>
    <ec:column property="createTime" title="到达时间" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="state" title="状态"/>
    <ec:column property="id" title="操作">
      <s:if test="#attr.row.formResourceName != null && #attr.row.formResourceName.endsWith('.jsp')"><a href="<%=c%>/pages/jbpm/form/jbpm_huiqian.jsp?taskId=${row.id}">会签</a></s:if>
      <s:else><a href="<%=c%>/jbpm/jbpm/jbpm_processTask.action?taskId=${row.id}&amp;domain.domainId=${domain.domainId}">办理</a></s:else>
      <a href="<%=c%>/jbpm/jbpm/jbpm_processImage.action?taskId=${row.id}&amp;processInstanceId=${row.processInstanceId}">流程图</a>
      <a href="<%=c%>/jbpm/jbpm/jbpm_findHistoryTaskList.action?processInstanceId=${row.processInstanceId}">流程历史</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
