<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>日志管理</title></head>
<body>
<%@ include file="/pages/dmp/messages.jspf" %>
<form method="post" action="<%=ctx%>/dmp/log/list.action">
  结果 <s:select name="logEntity.start" list="#{'1':'成功','0':'失败'}" headerKey="" headerValue="全部"/>
  操作月份(yyyy-MM) <s:textfield name="logEntity.operateDateStr" size="8"/>
  <input type="submit" value="查询"/> <a href="<%=ctx%>/dmp/log/insert.action">新增日志</a>
</form>
<form name="listForm" id="listForm" method="post" action="<%=ctx%>/dmp/log/delete.action" onsubmit="return this.querySelector('input[name=ids]:checked')!=null&&confirm('确定删除所选日志？')">
<ec:table tableId="list" items="list" var="row" form="listForm" action="${pageContext.request.contextPath}/dmp/log/list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="id" title="选择"><input type="checkbox" name="ids" value="<s:property value="#attr.row.id"/>"/></ec:column>
    <ec:column property="message" title="日志内容"/>
    <ec:column property="start" title="结果"><s:if test="#attr.row.start == 1">成功</s:if><s:else>失败</s:else></ec:column>
    <ec:column property="logType" title="类型"/>
    <ec:column property="remarks" title="备注"/>
    <ec:column property="operateDate" title="时间" cell="date" format="yyyy-MM-dd HH:mm:ss"/>
    <ec:column property="operateDateStr" title="操作">
      <a href="<%=ctx%>/dmp/log/queryDetail.action?pageType=0&logEntity.id=<s:property value="#attr.row.id"/>">详细</a>
      <a href="<%=ctx%>/dmp/log/queryDetail.action?pageType=1&logEntity.id=<s:property value="#attr.row.id"/>">修改</a>
    </ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
