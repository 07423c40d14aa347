<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>选择人员</title><script src="<%=request.getContextPath()%>/pages/tree.js"></script></head>
<body>
<% String c = request.getContextPath(); %>
<table width="100%"><tr>
<td valign="top" width="220" id="tree"></td>
<td valign="top"><iframe name="listFrame" src="<%=c%>/user/select_single_userInfo_by_currentDepartment.action?userInfo.department.departmentId=<s:property value="userInfo.department.departmentId"/>" width="100%" height="480" frameborder="0"></iframe></td>
</tr></table>
<script>
loadTree('<%=c%>/department/currentOrganDepartmentTree.action', document.getElementById('tree'), function (id) {
  frames.listFrame.location = '<%=c%>/user/select_single_userInfo_by_currentDepartment.action?userInfo.department.departmentId=' + encodeURIComponent(id);
});
</script>
</body></html>
