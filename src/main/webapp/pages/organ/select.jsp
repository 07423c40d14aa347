<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>选择组织机构</title><script src="<%=ctx%>/pages/tree.js"></script><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<div id="tree"></div>
<script>
loadTree('<%=ctx%>/organ/tree.action', document.getElementById('tree'), function (id, name) {
  pickInto('<s:property value="#parameters.target"/>', id, name);
}, true);
</script>
</body></html>
