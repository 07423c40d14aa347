<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>选择列</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="selectSingleColumnInfoByTableInfoList.action">
<input type="hidden" name="columnInfo.tableInfo.tableInfoId" value="<s:property value="columnInfo.tableInfo.tableInfoId"/>"/>
  表名称 <input type="text" name="columnInfo.tableInfo.tableName" value="<s:property value="columnInfo.tableInfo.tableName"/>" size="12"/>
  列编码 <input type="text" name="columnInfo.columnCode" value="<s:property value="columnInfo.columnCode"/>" size="12"/>
  列名称 <input type="text" name="columnInfo.columnName" value="<s:property value="columnInfo.columnName"/>" size="12"/>
  <input type="submit" value="查询"/>
</form>
<ec:table tableId="list" items="list" var="row" action="selectSingleColumnInfoByTableInfoList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="tableInfo" title="表">${row.tableInfo.tableCode}</ec:column>
    <ec:column property="columnCode" title="列编码"/>
    <ec:column property="columnName" title="列名称"/>
    <ec:column property="columnType" title="类型"/>
    <ec:column property="columnInfoId" title="操作"><a href="#" onclick="choose('${row.columnCode}','${row.columnName}');return false;">选择</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
