<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>维度</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="dimList.action">
  维度名称 <input type="text" name="dim.dimName" value="<s:property value="dim.dimName"/>" size="12"/>
  <input type="submit" value="查询"/>
</form>
<a href="addDim.action">新增维度</a>
<ec:table tableId="list" items="list" var="row" action="dimList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="dimName" title="维度名称"/>
    <ec:column property="sort" title="排序"/>
    <ec:column property="description" title="描述"/>
    <ec:column property="dimId" title="操作"><a href="updateDim.action?dim.dimId=${row.dimId}">修改</a> <a href="deleteDim.action?dim.dimId=${row.dimId}" onclick="return confirm('确定删除？')">删除</a> <a href="dimStructList.action?dimStruct.dim.dimName=${row.dimName}">维度结构</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
