<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增数据库类型</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<h3>新增数据库类型</h3>
<form method="post" action="saveDataBaseType.action" onsubmit="return checkRefs(this)">
<table>
<tr><td>类型名称</td><td><input type="text" name="type.typeName" value="<s:property value="type.typeName"/>"/></td></tr>
<tr><td>驱动</td><td><input type="text" name="type.driver" value="<s:property value="type.driver"/>"/></td></tr>
<tr><td>版本</td><td><input type="text" name="type.version" value="<s:property value="type.version"/>"/></td></tr>
<tr><td>连接地址</td><td><input type="text" name="type.connectionAddress" value="<s:property value="type.connectionAddress"/>" size="60"/></td></tr>
<tr><td>描述</td><td><textarea name="type.description" rows="3" cols="40"><s:property value="type.description"/></textarea></td></tr>
</table>
<input type="submit" value="保存"/> <a href="getDataBaseTypePageList.action">返回</a>
</form>
</body></html>
