<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>选择单位</title><script src="<%=request.getContextPath()%>/pages/tree.js"></script></head>
<body>
<% String c = request.getContextPath(); %>
<table width="100%"><tr>
<td valign="top" width="220" id="tree"></td>
<td valign="top"><iframe name="listFrame" src="<%=c%>/userinfo/select_organ_list.action?single=1&organ.district.districtCode=" width="100%" height="480" frameborder="0"></iframe></td>
</tr></table>
<script>
loadTree('<%=c%>/district/tree_all.action', document.getElementById('tree'), function (id) {
  frames.listFrame.location = '<%=c%>/userinfo/select_organ_list.action?single=1&organ.district.districtCode=' + encodeURIComponent(id);
});
</script>
</body></html>
