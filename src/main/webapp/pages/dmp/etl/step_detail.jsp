<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>步骤详细</title></head>
<body>
<%@ include file="step_table.jspf" %>
<a href="<%=ctx%>/dmp/etl/step_list.action">返回</a>
</body></html>
