<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>数据同步</title></head>
<body>
<%@ include file="/pages/dmp/messages.jspf" %>
<form method="post" action="<%=ctx%>/dmp/synchronous/synchronous_list.action">
  同步名称 <s:textfield name="dateOperation.operationName"/> 操作月份(yyyy-MM) <s:textfield name="dateOperation.operateDateStr" size="8"/>
  <input type="submit" value="查询"/> <a href="<%=ctx%>/dmp/synchronous/synchronous_insert.action">新增数据同步</a>
</form>
<form name="listForm" id="listForm" method="post" action="<%=ctx%>/dmp/synchronous/synchronous_delete.action" onsubmit="return this.querySelector('input[name=ids]:checked')!=null&&confirm('确定删除所选数据同步？')">
<ec:table tableId="list" items="list" var="row" form="listForm" action="${pageContext.request.contextPath}/dmp/synchronous/synchronous_list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="id" title="选择"><input type="checkbox" name="ids" value="<s:property value="#attr.row.id"/>"/></ec:column>
    <ec:column property="operationName" title="同步名称"/>
    <ec:column property="sourceName" title="源数据源"/>
    <ec:column property="targetName" title="目标数据源"/>
    <ec:column property="operateDate" title="操作时间" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="sourceId" title="操作">
      <a href="<%=ctx%>/dmp/synchronous/synchronous_start.action?dateOperation.id=<s:property value="#attr.row.id"/>">开始同步</a>
      <a href="<%=ctx%>/dmp/synchronous/synchronous_queryDetail.action?pageType=0&dateOperation.id=<s:property value="#attr.row.id"/>">详细</a>
      <a href="<%=ctx%>/dmp/synchronous/synchronous_queryDetail.action?pageType=1&dateOperation.id=<s:property value="#attr.row.id"/>">修改</a>
    </ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
