<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>ETL树</title><script src="<%=ctx%>/pages/dmp/dmp.js"></script></head>
<body onload="showTree('<%=ctx%>/dmp/etlModule/selectEtlTreeList.action', document.getElementById('tree'))">
<div id="tree"></div>
</body></html>
