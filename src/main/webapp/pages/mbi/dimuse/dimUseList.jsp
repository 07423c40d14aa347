<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>维度用法</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="dimUseList.action">
  度量值组 <input type="text" name="dimUse.measureValueGroup.measureValueGroupName" value="<s:property value="dimUse.measureValueGroup.measureValueGroupName"/>" size="12"/>
  维度 <input type="text" name="dimUse.dim.dimName" value="<s:property value="dimUse.dim.dimName"/>" size="12"/>
  表 <input type="text" name="dimUse.tableName" value="<s:property value="dimUse.tableName"/>" size="12"/>
  外键 <input type="text" name="dimUse.foreignKey" value="<s:property value="dimUse.foreignKey"/>" size="12"/>
  <input type="submit" value="查询"/>
</form>
<a href="addDimUse.action">新增维度用法</a>
<ec:table tableId="list" items="list" var="row" action="dimUseList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="measureValueGroup" title="度量值组">${row.measureValueGroup.measureValueGroupName}</ec:column>
    <ec:column property="dim" title="维度">${row.dim.dimName}</ec:column>
    <ec:column property="dimStruct" title="维度结构">${row.dimStruct.attributeName}</ec:column>
    <ec:column property="tableName" title="表"/>
    <ec:column property="foreignKey" title="外键"/>
    <ec:column property="description" title="描述"/>
    <ec:column property="dimUseId" title="操作"><a href="updateDimUse.action?dimUse.dimUseId=${row.dimUseId}">修改</a> <a href="deleteDimUse.action?dimUse.dimUseId=${row.dimUseId}" onclick="return confirm('确定删除？')">删除</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
