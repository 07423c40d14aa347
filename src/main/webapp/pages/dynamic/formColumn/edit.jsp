<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改列</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<h3><s:property value="formColumn.form.name"/>：修改列</h3>
<form method="post" action="<%=ctx%>/formColumn_update.action">
<s:hidden name="formColumn.formColumnId"/>
<s:hidden name="formColumn.form.formId"/>
<s:hidden name="formColumn.form.name"/>
<%@ include file="fields.jspf" %>
<input type="submit" value="保存"/>
</form>
</body></html>
