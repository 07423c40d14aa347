<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %>
<!DOCTYPE html>
<html><head><title>审批记录</title></head>
<body>
<ec:table tableId="list" items="historyTaskList" var="row" action="${pageContext.request.contextPath}/jbpm/jbpm/jbpm_getHistRecord.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="id" title="任务ID"/>
    <ec:column property="executionId" title="流程实例"/>
    <ec:column property="outcome" title="结果"/>
    <ec:column property="assignee" title="办理人"/>
    <ec:column property="createTime" title="开始" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="endTime" title="结束" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="duration" title="用时(毫秒)"/>
    <ec:column property="state" title="状态"/>
  </ec:row>
</ec:table>
</body></html>
