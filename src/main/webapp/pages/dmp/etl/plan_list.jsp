<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>ETL计划配置</title></head>
<body>
<%@ include file="/pages/dmp/messages.jspf" %>
<p>ETL计划配置</p>
<a href="<%=ctx%>/dmp/etl/plan_insert.action">新增计划</a> <a href="<%=ctx%>/dmp/etl/list.action">作业配置</a>
</body></html>
