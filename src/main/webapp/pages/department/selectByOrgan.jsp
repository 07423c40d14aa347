<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>选择机构部门</title><script src="<%=ctx%>/pages/tree.js"></script><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<h4>选择机构部门</h4>
<div id="tree"></div>
<script>
loadTree('<%=ctx%>/department/treeByOrgan.action?department.organ.organId=<s:property value="department.organ.organId"/>', document.getElementById('tree'), function (id, name) {
  pickInto('<s:property value="#parameters.target"/>', id, name);
}, true);
</script>
</body></html>
