<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>数据库类型</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="getDataBaseTypePageList.action">
  类型名称 <input type="text" name="type.typeName" value="<s:property value="type.typeName"/>" size="12"/>
  版本 <input type="text" name="type.version" value="<s:property value="type.version"/>" size="12"/>
  <input type="submit" value="查询"/>
</form>
<a href="addDataBaseType.action">新增数据库类型</a>
<ec:table tableId="list" items="list" var="row" action="getDataBaseTypePageList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="typeName" title="类型名称"/>
    <ec:column property="driver" title="驱动"/>
    <ec:column property="version" title="版本"/>
    <ec:column property="connectionAddress" title="连接地址"/>
    <ec:column property="description" title="描述"/>
    <ec:column property="dataBaseTypeId" title="操作"><a href="dataBaseTypeDetailById.action?type.dataBaseTypeId=${row.dataBaseTypeId}">详情</a> <a href="editDataBaseType.action?type.dataBaseTypeId=${row.dataBaseTypeId}">修改</a> <a href="deleteDataBaseTypeById.action?type.dataBaseTypeId=${row.dataBaseTypeId}" onclick="return confirm('确定删除？')">删除</a> <a href="getDataBaseTypeDetailPageList.action?detail.dataBaseType.dataBaseTypeId=${row.dataBaseTypeId}">数据库配置</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
