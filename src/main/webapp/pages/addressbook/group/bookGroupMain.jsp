<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>通讯录分组</title><script src="<%=ctx%>/pages/tree.js"></script></head>
<body>
<%@ include file="../messages.jspf" %>
<table width="100%"><tr>
<td valign="top" width="220"><div id="tree"></div></td>
<td valign="top"><iframe name="groupFrame" id="groupFrame" src="bookGroupList.action?bookGroup.addressBookGroupId=1" width="100%" height="560" frameborder="0"></iframe></td>
</tr></table>
<script>
loadTree('bookGroupTree.action', document.getElementById('tree'), function (id) {
  document.getElementById('groupFrame').src = 'bookGroupList.action?bookGroup.addressBookGroupId=' + encodeURIComponent(id);
});
</script>
</body></html>
