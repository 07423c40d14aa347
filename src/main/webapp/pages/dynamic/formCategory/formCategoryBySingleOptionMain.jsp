<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- Picks one form category: a click hands its id and name to the opener's picked('formCategory', id, name). --%>
<!DOCTYPE html>
<html><head><title>选择表单分类</title><script src="<%=ctx%>/pages/tree.js"></script></head>
<body>
<div id="tree"></div>
<script>loadTree('<%=ctx%>/formCategory_formCategoryBySingleOption.action', document.getElementById('tree'),
    function (id, name) { opener.picked('formCategory', id, name); close(); });</script>
</body></html>
