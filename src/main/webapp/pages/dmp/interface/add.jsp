<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增接口</title></head>
<body>
<p>已启动的数据库：</p>
<ul><s:iterator value="#dataBaselist"><li><s:property value="dataName"/> (<s:property value="linkAddress"/>)</li></s:iterator></ul>
<a href="<%=ctx%>/dmp/interface/list.action">返回</a>
</body></html>
