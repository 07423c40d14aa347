<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %>
<!DOCTYPE html>
<html><head><title>系统提醒</title></head>
<body>
<% String c = request.getContextPath(); %>
<s:actionmessage/>
<form method="post" action="<%=c%>/jbpm/warning/list.action">
  状态 <s:select name="warningDto.status" list="#{'-1':'全部','1':'启用','0':'停用'}"/>
  <input type="submit" value="查询"/> <a href="<%=c%>/jbpm/warning/add.action">新增提醒</a>
</form>
<ec:table tableId="list" items="list" var="row" action="${pageContext.request.contextPath}/jbpm/warning/list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="note" title="提醒内容"/>
    <ec:column property="startDate" title="开始" cell="date" format="yyyy-MM-dd"/>
    <ec:column property="endDate" title="结束" cell="date" format="yyyy-MM-dd"/>
    <ec:column property="status" title="状态">${row.status == 1 ? '启用' : '停用'}</ec:column>
    <ec:column property="warningId" title="操作">
      <a href="<%=c%>/jbpm/warning/detail.action?warning.warningId=${row.warningId}">查看</a>
      <a href="<%=c%>/jbpm/warning/edit.action?warning.warningId=${row.warningId}">编辑</a>
      <a href="<%=c%>/jbpm/warning/status.action?warning.warningId=${row.warningId}">${row.status == 1 ? '停用' : '启用'}</a>
      <a href="<%=c%>/jbpm/warning/delete.action?warning.warningId=${row.warningId}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
