<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>数据源</title></head>
<body>
<form method="post" action="<%=ctx%>/dmp/sourcesModule/getSourcesModuleList.action">
  数据源名称 <s:textfield name="dataSourcesConfig.dataName"/> <input type="submit" value="查询"/>
</form>
<ec:table tableId="list" items="list" var="row" action="${pageContext.request.contextPath}/dmp/sourcesModule/getSourcesModuleList.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="dataName" title="数据源名称"/>
    <ec:column property="drive" title="驱动"/>
    <ec:column property="linkAddress" title="连接地址"/>
    <ec:column property="id" title="选择"><a href="#" onclick="top.opener.picked('<s:property value="#attr.row.id" escapeJavaScript="true"/>', '<s:property value="#attr.row.dataName" escapeJavaScript="true"/>'); top.close(); return false;">选择</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
