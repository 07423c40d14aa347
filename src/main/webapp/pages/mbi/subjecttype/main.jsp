<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>主题分类</title>
<script src="${pageContext.request.contextPath}/pages/tree.js"></script></head>
<body>
<s:actionmessage/>
<a href="addSubjectType.action">新增主题分类</a>
<table width="100%"><tr>
  <td valign="top" width="25%"><div id="tree"></div></td>
  <td valign="top"><iframe name="list" id="list" src="getSubjectTypePageList.action" width="100%" height="480" frameborder="0"></iframe></td>
</tr></table>
<script>
loadTree('getTree.action', document.getElementById('tree'), function (id) {
  document.getElementById('list').src = 'getSubjectTypePageList.action?subjectType.subjectTypeId=' + id;
});
</script>
</body></html>
