<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>选择人员</title><script src="<%=request.getContextPath()%>/pages/tree.js"></script></head>
<body>
<% String c = request.getContextPath(); %>
<table width="100%"><tr>
<td valign="top" width="220" id="tree"></td>
<td valign="top"><iframe name="listFrame" src="<%=c%>/userinfo/select_userInfo.action" width="100%" height="480" frameborder="0"></iframe></td>
</tr></table>
<script>
loadTree('<%=c%>/organ/tree.action', document.getElementById('tree'), function (id) {
  frames.listFrame.location = '<%=c%>/userinfo/select_userInfo_by_organ.action?organ.organId=' + encodeURIComponent(id);
});
</script>
</body></html>
