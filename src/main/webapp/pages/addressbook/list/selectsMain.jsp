<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>选择联系人</title><script src="<%=ctx%>/pages/tree.js"></script></head>
<body>
<table width="100%"><tr>
<td valign="top" width="180"><div id="tree"></div></td>
<td valign="top"><iframe id="pickFrame" src="selectsList.action" width="100%" height="440" frameborder="0"></iframe></td>
</tr></table>
<script>
loadTree('tree.action', document.getElementById('tree'), function (id) {
  document.getElementById('pickFrame').src = 'selectsList.action?bookList.addressBookGroup.addressBookGroupId=' + encodeURIComponent(id);
});
</script>
</body></html>
