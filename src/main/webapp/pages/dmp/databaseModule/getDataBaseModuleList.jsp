<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>已启动的数据库</title></head>
<body>
<form method="post" action="<%=ctx%>/dmp/databaseModule/getDataBaseModuleList.action">
  数据库名 <s:textfield name="dataBaseConfig.dataName"/> <s:hidden name="dataBaseConfig.isStart" value="1"/> <input type="submit" value="查询"/>
</form>
<ec:table tableId="list" items="list" var="row" action="${pageContext.request.contextPath}/dmp/databaseModule/getDataBaseModuleList.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="dataName" title="数据库名"/>
    <ec:column property="dataSourcesConfig.dataName" title="数据源"/>
    <ec:column property="linkAddress" title="连接地址"/>
    <ec:column property="id" title="选择"><a href="#" onclick="top.opener.picked('<s:property value="#attr.row.id" escapeJavaScript="true"/>', '<s:property value="#attr.row.dataName" escapeJavaScript="true"/>'); top.close(); return false;">选择</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
