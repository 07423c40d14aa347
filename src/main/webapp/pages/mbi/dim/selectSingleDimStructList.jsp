<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>维度结构</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="selectSingleDimStructList.action">
  维度名称 <input type="text" name="dimStruct.dim.dimName" value="<s:property value="dimStruct.dim.dimName"/>" size="12"/>
  属性名称 <input type="text" name="dimStruct.attributeName" value="<s:property value="dimStruct.attributeName"/>" size="12"/>
  <input type="submit" value="查询"/>
</form>
<ec:table tableId="list" items="list" var="row" action="selectSingleDimStructList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="dim" title="维度">${row.dim.dimName}</ec:column>
    <ec:column property="parent" title="上级">${row.parent.attributeName}</ec:column>
    <ec:column property="tableName" title="表"/>
    <ec:column property="attributeCode" title="属性编码"/>
    <ec:column property="attributeName" title="属性名称"/>
    <ec:column property="dimStructId" title="操作"><a href="#" onclick="choose('${row.dimStructId}','${row.attributeName}');return false;">选择</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
