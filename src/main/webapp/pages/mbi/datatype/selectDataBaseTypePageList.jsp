<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>数据库类型</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="selectDataBaseTypePageList.action">
  类型名称 <input type="text" name="type.typeName" value="<s:property value="type.typeName"/>" size="12"/>
  <input type="submit" value="查询"/>
</form>
<ec:table tableId="list" items="selectList" var="row" action="selectDataBaseTypePageList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="typeName" title="类型名称"/>
    <ec:column property="driver" title="驱动"/>
    <ec:column property="version" title="版本"/>
    <ec:column property="dataBaseTypeId" title="操作"><a href="#" onclick="choose('${row.dataBaseTypeId}','${row.typeName}');return false;">选择</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
