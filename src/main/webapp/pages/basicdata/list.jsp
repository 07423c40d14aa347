<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>基础数据</title><script src="<%=ctx%>/pages/tree.js"></script></head>
<body>
<%@ include file="/pages/organ/messages.jspf" %>
<table width="100%"><tr>
<td valign="top" width="240"><div id="tree"></div></td>
<td valign="top"><iframe name="content" src="<%=ctx%>/basicdata/list_content.action" width="100%" height="600" frameborder="0"></iframe></td>
</tr></table>
<script>
loadTree('<%=ctx%>/basicdata/tree.action', document.getElementById('tree'), function (id) {
  window.frames['content'].location = '<%=ctx%>/basicdata/list_content.action?organ.organId=' + id;
}, true);
</script>
</body></html>
