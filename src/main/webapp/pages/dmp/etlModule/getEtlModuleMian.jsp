<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>选择作业</title></head>
<body>
<iframe src="<%=ctx%>/dmp/etlModule/getEtlModuleList.action" style="width:100%;height:440px;border:0"></iframe>
</body></html>
