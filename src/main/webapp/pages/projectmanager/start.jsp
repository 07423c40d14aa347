<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>发起项目流程</title></head>
<body>
<% String c = request.getContextPath(); %>
<%-- The current project (chosen in the project list) and the process of the menu domain
     domain.domainId: start it for the project and open its first task (with the project's record
     kept for the approvals, or without), or only create an instance. --%>
<h3>发起项目流程</h3>
<s:if test="#session.project_id == null">
  <p>还没有选择当前项目。</p>
  <a href="<%=c%>/projectmanager/view_integration.action?domain.domainId=951&amp;view.viewId=e28d201a57fd4d75837d7e6e6e5a869b">项目列表</a>
</s:if>
<s:else>
  <p>当前项目: <s:property value="#session.project_name"/></p>
  <form method="post" action="<%=c%>/projectmanager/process_doStartProcessInstanceByPorjectClose.action">
    <input type="hidden" name="domain.domainId" value="<s:property value="#parameters['domain.domainId'][0]"/>"/>
    <input type="hidden" name="dataId" value="<s:property value="#session.project_id"/>"/>
    <input type="submit" value="发起结项申请"/>
  </form>
  <form method="post" action="<%=c%>/projectmanager/process_doStartProcessInstance.action">
    <input type="hidden" name="domain.domainId" value="<s:property value="#parameters['domain.domainId'][0]"/>"/>
    <input type="hidden" name="dataId" value="<s:property value="#session.project_id"/>"/>
    <input type="submit" value="发起流程"/>
  </form>
  <form method="post" action="<%=c%>/projectmanager/process_createProcessInstance.action">
    <input type="hidden" name="domain.domainId" value="<s:property value="#parameters['domain.domainId'][0]"/>"/>
    实例名称 <input type="text" name="processInstances.processInstancesName"/>
    <input type="submit" value="只创建流程实例"/>
  </form>
</s:else>
<a href="<%=c%>/projectmanager/process_taskList.action?domain.domainId=<s:property value="#parameters['domain.domainId'][0]"/>">项目待办</a>
</body></html>
