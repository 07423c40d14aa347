<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>维度</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="selectSingleDimList.action">
  维度名称 <input type="text" name="dim.dimName" value="<s:property value="dim.dimName"/>" size="12"/>
  <input type="submit" value="查询"/>
</form>
<ec:table tableId="list" items="list" var="row" action="selectSingleDimList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="dimName" title="维度名称"/>
    <ec:column property="dimId" title="操作"><a href="#" onclick="choose('${row.dimId}','${row.dimName}');return false;">选择</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
