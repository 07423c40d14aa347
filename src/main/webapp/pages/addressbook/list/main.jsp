<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>联系人</title><script src="<%=ctx%>/pages/tree.js"></script></head>
<body>
<%@ include file="../messages.jspf" %>
<table width="100%"><tr>
<td valign="top" width="220"><div id="tree"></div></td>
<td valign="top"><iframe name="listFrame" id="listFrame" src="list.action" width="100%" height="560" frameborder="0"></iframe></td>
</tr></table>
<script>
loadTree('tree.action', document.getElementById('tree'), function (id) {
  document.getElementById('listFrame').src = 'list.action?bookList.addressBookGroup.addressBookGroupId=' + encodeURIComponent(id);
});
</script>
</body></html>
