<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>停止的作业</title></head>
<body>
<form method="post" action="<%=ctx%>/dmp/etlModule/getEtlModuleList.action">
  作业名称 <s:textfield name="etlConfig.workName"/>
  状态 <s:select name="etlConfig.isStart" list="#{'0':'停止','1':'启动'}"/> <input type="submit" value="查询"/>
</form>
<ec:table tableId="list" items="list" var="row" action="${pageContext.request.contextPath}/dmp/etlModule/getEtlModuleList.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="workName" title="作业名称"/>
    <ec:column property="dataBaseConfig.dataName" title="数据库"/>
    <ec:column property="id" title="选择"><a href="#" onclick="top.opener.picked('<s:property value="#attr.row.id" escapeJavaScript="true"/>', '<s:property value="#attr.row.workName" escapeJavaScript="true"/>'); top.close(); return false;">选择</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
