<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %>
<!DOCTYPE html>
<html><head><title>运行中的流程</title></head>
<body>
<% String c = request.getContextPath(); %>
<form method="post" action="<%=c%>/jbpm/jbpm/jbpm_processInstanceList.action">
  <s:if test="processDefinitionId != null && processDefinitionId != ''"><input type="hidden" name="processDefinitionId" value="<s:property value="processDefinitionId"/>"/></s:if>
  实例名称 <input type="text" name="processInstances.processInstancesName" value="<s:property value="processInstances.processInstancesName"/>"/>
  <input type="submit" value="查询"/>
</form>
<ec:table tableId="list" items="processInstancesList" var="row" action="${pageContext.request.contextPath}/jbpm/jbpm/jbpm_processInstanceList.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="processInstancesName" title="实例名称"/>
    <ec:column property="id_" title="流程实例ID"/>
    <ec:column property="createUser.userName" title="创建人"/>
    <ec:column property="createTime" title="创建时间" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="processInstancesId" title="操作">
      <a href="<%=c%>/jbpm/jbpm/jbpm_processImage.action?processInstanceId=${row.id_}">流程图</a>
      <a href="<%=c%>/jbpm/jbpm/jbpm_findHistoryTaskList.action?processInstanceId=${row.id_}">历史任务</a>
      <a href="<%=c%>/jbpm/jbpm/jbpm_showApproval.action?processInstanceId=${row.id_}">审批表单</a>
      <a href="<%=c%>/jbpm/jbpm/jbpm_cancelProcessInstance.action?processInstanceId=${row.id_}">注销</a>
      <a href="<%=c%>/jbpm/jbpm/jbpm_deleteProcessInstance.action?deleteIds=${row.id_}" onclick="return confirm('删除该流程实例？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
