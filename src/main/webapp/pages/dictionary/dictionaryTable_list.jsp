<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dictionary/head.jspf" %>
<!DOCTYPE html>
<html><head><title>字典表</title></head>
<body>
<p:stepAndOperation/>
<s:actionmessage/>
<form method="post" action="<%=ctx%>/dictionary/dictionaryTable_list.action">
  表名称 <s:textfield name="dictionaryTable.tableName"/> <input type="submit" value="查询"/>
</form>
<ec:table tableId="DictionaryTableList" items="dictionaryTableList" var="row" action="${pageContext.request.contextPath}/dictionary/dictionaryTable_list.action">
  <ec:row>
    <ec:column property="tableCode" title="表编码"/>
    <ec:column property="tableName" title="表名称"/>
    <ec:column property="orderNo" title="排序"/>
    <ec:column property="tableId" title="操作" sortable="false">
      <a href="<%=ctx%>/dictionary/dictionaryField_list.action?dictionaryField.dictionaryTable.tableId=${row.tableId}">字段</a>
      <a href="<%=ctx%>/dictionary/dictionaryTable_edit.action?dictionaryTable.tableId=${row.tableId}">修改</a>
      <a href="<%=ctx%>/dictionary/dictionaryTable_delete.action?dictionaryTable.tableId=${row.tableId}" onclick="return confirm('删除字典表及其字段、选项？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
