<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>视图分类</title><script src="<%=ctx%>/pages/tree.js"></script></head>
<body>
<table width="100%"><tr>
  <td valign="top" width="220" id="tree"></td>
  <td valign="top"><iframe name="list" width="100%" height="600" frameborder="0" src="<%=ctx%>/viewCategory_list.action"></iframe></td>
</tr></table>
<script>loadTree('<%=ctx%>/viewCategory_tree.action', document.getElementById('tree'),
    '<%=ctx%>/viewCategory_list.action?viewCategory.viewCategoryId=');</script>
</body></html>
