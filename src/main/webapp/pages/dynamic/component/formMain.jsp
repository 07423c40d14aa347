<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- A picker: the category tree and the list of the chosen category; the list hands the choice to the opener. --%>
<!DOCTYPE html>
<html><head><title>选择表单</title><script src="<%=ctx%>/pages/tree.js"></script></head>
<body>
<table width="100%"><tr>
  <td valign="top" width="220" id="tree"></td>
  <td valign="top"><iframe name="list" width="100%" height="500" frameborder="0" src="<%=ctx%>/component_formList.action?pick=${param.pick}"></iframe></td>
</tr></table>
<script>loadTree('<%=ctx%>/component_formTree.action', document.getElementById('tree'), '<%=ctx%>/component_formList.action?pick=${param.pick}&formCategory.formCategoryId=');</script>
</body></html>
