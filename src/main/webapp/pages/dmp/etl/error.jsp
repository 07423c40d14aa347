<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>保存失败</title></head>
<body>
<%@ include file="/pages/dmp/messages.jspf" %>
<a href="<%=ctx%>/dmp/etl/insert.action">重新新增</a> <a href="<%=ctx%>/dmp/etl/list.action">返回</a>
</body></html>
