<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The history tasks in "historyTaskList" with links to their comments, form and attachments. --%>
<% String c = request.getContextPath(); %>
<table border="1">
<tr><th>任务</th><th>办理人</th><th>开始</th><th>结束</th><th>结果</th><th>状态</th><th></th></tr>
<s:iterator value="historyTaskList">
<tr><td><s:property value="name"/></td><td><s:property value="assignee"/></td>
  <td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td><td><s:date name="endTime" format="yyyy-MM-dd HH:mm"/></td>
  <td><s:property value="outcome"/></td><td><s:property value="state"/></td>
  <td><a href="<%=c%>/jbpm/jbpm/jbpm_historyDetailList.action?taskId=<s:property value="id"/>">意见</a>
    <a href="<%=c%>/jbpm/jbpm/jbpm_historyDetail.action?taskId=<s:property value="id"/>">表单</a>
    <a href="<%=c%>/jbpm/jbpm/jbpm_attachmentDetailList.action?taskId=<s:property value="id"/>">附件</a></td></tr>
</s:iterator>
</table>
