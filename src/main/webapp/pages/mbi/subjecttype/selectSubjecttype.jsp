<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>选择主题分类</title>
<script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script>
<script src="${pageContext.request.contextPath}/pages/tree.js"></script></head>
<body>
<div id="tree"></div>
<script>loadTree('getTree.action', document.getElementById('tree'), choose);</script>
</body></html>
