<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>列信息</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="getTableColumnByTableIdPageList.action">
<input type="hidden" name="columnInfo.tableInfo.tableInfoId" value="<s:property value="columnInfo.tableInfo.tableInfoId"/>"/>
  表名称 <input type="text" name="columnInfo.tableInfo.tableName" value="<s:property value="columnInfo.tableInfo.tableName"/>" size="12"/>
  列编码 <input type="text" name="columnInfo.columnCode" value="<s:property value="columnInfo.columnCode"/>" size="12"/>
  列名称 <input type="text" name="columnInfo.columnName" value="<s:property value="columnInfo.columnName"/>" size="12"/>
  <input type="submit" value="查询"/>
</form>
<a href="getTableInfoPageList.action">返回表列表</a>
<ec:table tableId="list" items="list" var="row" action="getTableColumnByTableIdPageList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="tableInfo" title="表">${row.tableInfo.tableCode}</ec:column>
    <ec:column property="columnCode" title="列编码"/>
    <ec:column property="columnName" title="列名称"/>
    <ec:column property="columnType" title="类型"/>
    <ec:column property="sizeNum" title="长度"/>
    <ec:column property="defaultValue" title="默认值"/>
    <ec:column property="isNull" title="可空">${row.isNull == '0' ? '否' : '是'}</ec:column>
    <ec:column property="isPk" title="主键">${row.isPk == '1' ? '是' : ''}</ec:column>
    <ec:column property="remark" title="备注"/>
  </ec:row>
</ec:table>
</body></html>
