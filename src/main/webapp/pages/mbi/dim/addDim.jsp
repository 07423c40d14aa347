<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增维度</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<h3>新增维度</h3>
<form method="post" action="addingDim.action" onsubmit="return checkRefs(this)">
<table>
<tr><td>维度名称</td><td><input type="text" name="dim.dimName" value="<s:property value="dim.dimName"/>"/></td></tr>
<tr><td>排序</td><td><input type="text" name="dim.sort" value="<s:property value="dim.sort"/>"/></td></tr>
<tr><td>描述</td><td><textarea name="dim.description" rows="3" cols="40"><s:property value="dim.description"/></textarea></td></tr>
</table>
<input type="submit" value="保存"/> <a href="dimList.action">返回</a>
</form>
</body></html>
