<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>表单分类</title><script src="<%=ctx%>/pages/tree.js"></script></head>
<body>
<table width="100%"><tr>
  <td valign="top" width="220" id="tree"></td>
  <td valign="top"><iframe name="list" width="100%" height="600" frameborder="0"></iframe></td>
</tr></table>
<script>loadTree('<%=ctx%>/formCategory_tree.action', document.getElementById('tree'),
    '<%=ctx%>/formCategory_list.action?formCategory.formCategoryId=');</script>
</body></html>
