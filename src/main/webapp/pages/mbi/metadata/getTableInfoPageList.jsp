<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>元数据</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="getTableInfoPageList.action">
  表名称 <input type="text" name="tableInfo.tableName" value="<s:property value="tableInfo.tableName"/>" size="12"/>
  表编码 <input type="text" name="tableInfo.tableCode" value="<s:property value="tableInfo.tableCode"/>" size="12"/>
  <input type="submit" value="查询"/>
</form>
<a href="addTable.action">新增表</a> <a href="executeSynchronization.action">同步启用数据库的表</a>
<ec:table tableId="list" items="list" var="row" action="getTableInfoPageList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="tableName" title="表名称"/>
    <ec:column property="tableCode" title="表编码"/>
    <ec:column property="description" title="描述"/>
    <ec:column property="tableInfoId" title="操作"><a href="getTableColumnByTableIdPageList.action?columnInfo.tableInfo.tableInfoId=${row.tableInfoId}">列</a> <a href="tableInfoDetailById.action?tableInfo.tableInfoId=${row.tableInfoId}">详情</a> <a href="editTableInfo.action?tableInfo.tableInfoId=${row.tableInfoId}">修改</a> <a href="deleteTableInfoById.action?tableInfo.tableInfoId=${row.tableInfoId}" onclick="return confirm('确定删除？')">删除</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
