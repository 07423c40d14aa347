<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>度量值</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="selectMeasureValueList.action">
  度量值 <input type="text" name="measureValue.kpiValue" value="<s:property value="measureValue.kpiValue"/>" size="12"/>
  <input type="submit" value="查询"/>
</form>
<ec:table tableId="list" items="list" var="row" action="selectMeasureValueList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="kpiValue" title="度量值"/>
    <ec:column property="tableName" title="表"/>
    <ec:column property="calcType" title="计算方式"/>
    <ec:column property="measureValueGroup" title="度量值组">${row.measureValueGroup.measureValueGroupName}</ec:column>
    <ec:column property="measureValueId" title="操作"><a href="#" onclick="choose('${row.measureValueId}','${row.kpiValue}');return false;">选择</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
