<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>表</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="selectSingleTableInfoList.action">
  表名称 <input type="text" name="tableInfo.tableName" value="<s:property value="tableInfo.tableName"/>" size="12"/>
  表编码 <input type="text" name="tableInfo.tableCode" value="<s:property value="tableInfo.tableCode"/>" size="12"/>
  <input type="submit" value="查询"/>
</form>
<ec:table tableId="list" items="list" var="row" action="selectSingleTableInfoList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="tableName" title="表名称"/>
    <ec:column property="tableCode" title="表编码"/>
    <ec:column property="tableInfoId" title="操作"><a href="#" onclick="choose('${row.tableCode}','${row.tableName}');return false;">选择</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
