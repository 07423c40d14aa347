<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增视图</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<h3><s:property value="viewCategory.name"/>：新增视图</h3>
<form method="post" action="<%=ctx%>/view_save.action">
<input type="hidden" name="view.viewCategory.viewCategoryId" value="<s:property value="viewCategory.viewCategoryId"/>"/>
<input type="hidden" name="view.queryType" value="1"/>
<%@ include file="fields.jspf" %>
<p><input type="submit" value="保存"/></p>
</form>
<script>
addTable('<%=ctx%>');
function treeColumns(kind) { return '<%=ctx%>/component_formColumnMain.action?pick=' + kind + '&form.formId=' + document.getElementById('t0FormId').value; }
</script>
</body></html>
