<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增表</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<h3>新增表</h3>
<form method="post" action="saveTableInfo.action" onsubmit="return checkRefs(this)">
<table>
<tr><td>表名称</td><td><input type="text" name="tableInfo.tableName" value="<s:property value="tableInfo.tableName"/>"/></td></tr>
<tr><td>表编码</td><td><input type="text" name="tableInfo.tableCode" value="<s:property value="tableInfo.tableCode"/>"/></td></tr>
<tr><td>描述</td><td><textarea name="tableInfo.description" rows="3" cols="40"><s:property value="tableInfo.description"/></textarea></td></tr>
</table>
<input type="submit" value="保存"/> <a href="getTableInfoPageList.action">返回</a>
</form>
</body></html>
