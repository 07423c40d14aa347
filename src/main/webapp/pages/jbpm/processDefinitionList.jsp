<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %>
<!DOCTYPE html>
<html><head><title>流程定义</title></head>
<body>
<% String c = request.getContextPath(); %>
<form method="post" action="<%=c%>/jbpm/jbpm/jbpm_processDefinitionList.action">
  名称 <input type="text" name="processDefinitionDto.processDefinitionName" value="<s:property value="processDefinitionDto.processDefinitionName"/>"/>
  状态 <s:select name="processDefinitionDto.state" list="#{'0':'全部','1':'激活','2':'挂起'}"/>
  <input type="submit" value="查询"/>
</form>
<ec:table tableId="list" items="processDefinitionList" var="row" action="${pageContext.request.contextPath}/jbpm/jbpm/jbpm_processDefinitionList.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="id" title="流程定义ID"/>
    <ec:column property="name" title="名称"/>
    <ec:column property="version" title="版本"/>
    <ec:column property="deploymentId" title="部署ID"/>
    <ec:column property="suspended" title="状态">${row.suspended ? '挂起' : '激活'}</ec:column>
    <ec:column property="key" title="操作">
      <a href="<%=c%>/jbpm/jbpm/jbpm_processInstanceForm.action?processDefinitionId=${row.id}">新建实例</a>
      <a href="#" onclick="var f = document.forms.instances; f.processDefinitionId.value = '${row.id}'; f.submit(); return false;">运行中的实例</a></ec:column>
  </ec:row>
</ec:table>
<%-- the instance list at its menu address, which it looks its menu entry up by: the definition goes in the body --%>
<form name="instances" method="post" action="<%=c%>/jbpm/jbpm/jbpm_processInstanceList.action">
  <input type="hidden" name="processDefinitionId"/>
</form>
</body></html>
