<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>部门管理</title><script src="<%=ctx%>/pages/tree.js"></script></head>
<body>
<%@ include file="/pages/organ/messages.jspf" %>
<table width="100%"><tr>
<td valign="top" width="240">
  <a href="javascript:showTree('tree')">部门树</a> | <a href="javascript:showTree('currentOrganDepartmentTree')">本机构部门</a> | <a href="javascript:showTree('nodeTree')">机构部门树</a>
  <div id="tree"></div>
</td>
<td valign="top"><iframe name="content" src="<%=ctx%>/department/list_content.action" width="100%" height="600" frameborder="0"></iframe></td>
</tr></table>
<script>
function showTree(action) {
  loadTree('<%=ctx%>/department/' + action + '.action', document.getElementById('tree'), function (id) {
    window.frames['content'].location = '<%=ctx%>/department/list_content.action?department.departmentId=' + id;
  }, true);
}
showTree('tree');
</script>
</body></html>
