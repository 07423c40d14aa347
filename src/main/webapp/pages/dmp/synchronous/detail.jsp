<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>数据同步详细</title></head>
<body>
<p>数据同步 <s:property value="dateOperation.id"/></p>
<a href="<%=ctx%>/dmp/synchronous/synchronous_start.action?dateOperation.id=<s:property value="dateOperation.id"/>">开始同步</a>
<a href="<%=ctx%>/dmp/synchronous/synchronous_list.action">返回</a>
</body></html>
