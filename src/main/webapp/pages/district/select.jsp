<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>选择行政区划</title><script src="<%=ctx%>/pages/tree.js"></script><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<div id="tree"></div>
<script>
// With "submit" the chosen district is sent at once with the opener's form.
loadTree('<%=ctx%>/district/tree_all.action', document.getElementById('tree'), function (id, name) {
  var target = '<s:property value="#parameters.target"/>', w = window.opener;
  if ('<s:property value="#parameters.submit"/>' && w) { var f = w.document.getElementById(target + 'Id'); f.value = id; f.form.submit(); window.close(); }
  else pickInto(target, id, name);
}, true);
</script>
</body></html>
