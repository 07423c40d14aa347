<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>新建流程实例</title></head>
<body>
<% String c = request.getContextPath(); %>
<form method="post" action="<%=c%>/jbpm/jbpm/jbpm_createProcessInstance.action">
  <input type="hidden" name="processDefinitionId" value="<s:property value="processDefinitionId"/>"/>
  流程定义 <s:property value="processDefinitionId"/><br/>
  实例名称 <input type="text" name="processInstances.processInstancesName" value="<s:property value="processInstances.processInstancesName"/>" required/>
  <input type="submit" value="创建"/>
</form>
</body></html>
