<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>表信息</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<h3>表信息</h3>
<table>
<tr><td>表名称</td><td><s:property value="tableInfo.tableName"/></td></tr>
<tr><td>表编码</td><td><s:property value="tableInfo.tableCode"/></td></tr>
<tr><td>描述</td><td><s:property value="tableInfo.description"/></td></tr>
<tr><td>列数</td><td><s:property value="tableInfo.columnInfoSet.size()"/></td></tr>
</table>
<a href="getTableInfoPageList.action">返回</a>
</body></html>
