<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %>
<!DOCTYPE html>
<html><head><title>部署管理</title></head>
<body>
<% String c = request.getContextPath(); %>
<form method="post" action="<%=c%>/jbpm/jbpm/jbpm_deploymentList.action">
  名称 <input type="text" name="deploymentDto.name" value="<s:property value="deploymentDto.name"/>"/>
  状态 <s:select name="deploymentDto.state" list="#{'':'全部','active':'激活','suspended':'挂起'}"/>
  <input type="submit" value="查询"/> <a href="<%=c%>/jbpm/jbpm/jbpm_deployment.action">部署流程</a>
</form>
<ec:table tableId="list" items="deploymentList" var="row" action="${pageContext.request.contextPath}/jbpm/jbpm/jbpm_deploymentList.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="id" title="部署ID"/>
    <ec:column property="name" title="名称"/>
    <ec:column property="timestamp" title="部署时间"><%= new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(((org.jbpm.pvm.internal.repository.DeploymentImpl) pageContext.getAttribute("row")).getTimestamp())) %></ec:column>
    <ec:column property="state" title="状态">${row.state == 'active' ? '激活' : '挂起'}</ec:column>
    <ec:column property="dbid" title="操作">
      <a href="<%=c%>/jbpm/jbpm/jbpm_suspendProcessDeployment.action?deploymentId=${row.id}">${row.state == 'active' ? '挂起' : '激活'}</a>
      <a href="<%=c%>/jbpm/jbpm/jbpm_deleteProcessDeployment.action?deleteIds=${row.id}" onclick="return confirm('删除部署及其流程实例与历史？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
