<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- Saving replaces the view's tables: the main table is shown again, joined tables are set anew. --%>
<!DOCTYPE html>
<html><head><title>修改视图</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<h3><s:property value="view.viewCategory.name"/>：修改视图</h3>
<form method="post" action="<%=ctx%>/view_update.action">
<s:hidden name="view.viewId"/><s:hidden name="view.queryType"/>
<s:hidden name="view.viewCategory.viewCategoryId"/><s:hidden name="view.queryCondition.queryConditionId"/>
<%@ include file="fields.jspf" %>
<p><input type="submit" value="保存"/></p>
</form>
<script>
addTable('<%=ctx%>', '<s:property value="view.queryTable.queryTableId" escapeHtml="false" escapeJavaScript="true"/>', '<s:property value="view.queryTable.form.formId" escapeHtml="false" escapeJavaScript="true"/>',
    '<s:property value="view.queryFormName" escapeHtml="false" escapeJavaScript="true"/>', '<s:property value="view.queryColumnIds" escapeHtml="false" escapeJavaScript="true"/>',
    '<s:property value="view.queryColumnNames" escapeHtml="false" escapeJavaScript="true"/>');
function treeColumns(kind) { return '<%=ctx%>/component_viewColumnMain.action?pick=' + kind + '&view.viewId=<s:property value="view.viewId"/>&form.formId=' + document.getElementById('t0FormId').value; }
</script>
</body></html>
