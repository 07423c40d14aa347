<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>按度量值选择度量值组</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="selectSingleMeasureValueGroupByDimUseList.action">
  度量值 <input type="text" name="measureValue.kpiValue" value="<s:property value="measureValue.kpiValue"/>" size="12"/>
  度量值组 <input type="text" name="measureValue.measureValueGroup.measureValueGroupName" value="<s:property value="measureValue.measureValueGroup.measureValueGroupName"/>" size="12"/>
  <input type="submit" value="查询"/>
</form>
<ec:table tableId="list" items="list" var="row" action="selectSingleMeasureValueGroupByDimUseList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="measureValueGroup" title="度量值组">${row.measureValueGroup.measureValueGroupName}</ec:column>
    <ec:column property="kpiValue" title="度量值"/>
    <ec:column property="tableName" title="表"/>
    <ec:column property="measureValueId" title="操作"><a href="#" onclick="choose('${row.measureValueGroup.measureValueGroupId}','${row.measureValueGroup.measureValueGroupName}');return false;">选择</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
