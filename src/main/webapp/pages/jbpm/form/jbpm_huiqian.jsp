<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>会签</title></head>
<body>
<% String c = request.getContextPath(); %>
<%-- The form of a countersign vote (the subtasks ProcessCountersign creates): Y agrees, N refuses. --%>
<h3>会签</h3>
<form method="post" action="<%=c%>/jbpm/jbpm/jbpm_processCountersignExecution.action">
  <input type="hidden" name="taskId" value="<s:property value="#parameters.taskId"/>"/>
  <label><input type="radio" name="result" value="Y" checked/>同意</label>
  <label><input type="radio" name="result" value="N"/>不同意</label>
  <input type="submit" value="提交"/>
</form>
</body></html>
