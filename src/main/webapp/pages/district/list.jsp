<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>行政区划</title><script src="<%=ctx%>/pages/tree.js"></script></head>
<body>
<%@ include file="/pages/organ/messages.jspf" %>
<table width="100%"><tr>
<td valign="top" width="240"><div id="tree"></div></td>
<td valign="top"><%@ include file="/pages/district/table.jspf" %></td>
</tr></table>
<script>
loadTree('<%=ctx%>/district/tree_all_not_cache.action', document.getElementById('tree'), function (id) {
  location = '<%=ctx%>/district/list.action?district.districtCode=' + id;
}, true);
</script>
</body></html>
