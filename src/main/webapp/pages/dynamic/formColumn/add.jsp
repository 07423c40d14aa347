<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增列</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<h3><s:property value="form.name"/>：新增列</h3>
<form method="post" action="<%=ctx%>/formColumn_save.action">
<input type="hidden" name="formColumn.form.formId" value="<s:property value="form.formId"/>"/>
<input type="hidden" name="formColumn.form.name" value="<s:property value="form.name"/>"/>
<%@ include file="fields.jspf" %>
<button type="submit" name="saveType" value="save">保存</button>
<button type="submit" name="saveType" value="saveAndAdd">保存并新增</button>
</form>
</body></html>
