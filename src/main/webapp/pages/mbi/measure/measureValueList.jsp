<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>度量值</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="measureValueList.action">
  度量值 <input type="text" name="measureValue.kpiValue" value="<s:property value="measureValue.kpiValue"/>" size="12"/>
  表 <input type="text" name="measureValue.tableName" value="<s:property value="measureValue.tableName"/>" size="12"/>
  度量值组 <input type="text" name="measureValue.measureValueGroup.measureValueGroupName" value="<s:property value="measureValue.measureValueGroup.measureValueGroupName"/>" size="12"/>
  <input type="submit" value="查询"/>
</form>
<a href="addMeasureValue.action">新增度量值</a>
<ec:table tableId="list" items="list" var="row" action="measureValueList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="kpiValue" title="度量值"/>
    <ec:column property="tableName" title="表"/>
    <ec:column property="calcType" title="计算方式"/>
    <ec:column property="measureValueGroup" title="度量值组">${row.measureValueGroup.measureValueGroupName}</ec:column>
    <ec:column property="sort" title="排序"/>
    <ec:column property="description" title="描述"/>
    <ec:column property="measureValueId" title="操作"><a href="updateMeasureValue.action?measureValue.measureValueId=${row.measureValueId}">修改</a> <a href="deleteMeasureValue.action?measureValue.measureValueId=${row.measureValueId}" onclick="return confirm('确定删除？')">删除</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
