<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>数据库类型</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<h3>数据库类型</h3>
<table>
<tr><td>类型名称</td><td><s:property value="type.typeName"/></td></tr>
<tr><td>驱动</td><td><s:property value="type.driver"/></td></tr>
<tr><td>版本</td><td><s:property value="type.version"/></td></tr>
<tr><td>连接地址</td><td><s:property value="type.connectionAddress"/></td></tr>
<tr><td>描述</td><td><s:property value="type.description"/></td></tr>
</table>
<a href="getDataBaseTypePageList.action">返回</a>
</body></html>
