<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>表单</title><script src="<%=ctx%>/pages/tree.js"></script></head>
<body>
<table width="100%"><tr>
  <td valign="top" width="220" id="tree"></td>
  <td valign="top"><iframe name="list" width="100%" height="600" frameborder="0" src="<%=ctx%>/form_formList.action"></iframe></td>
</tr></table>
<script>loadTree('<%=ctx%>/form_formCategoryTree.action', document.getElementById('tree'),
    '<%=ctx%>/form_formList.action?formCategory.formCategoryId=');</script>
</body></html>
