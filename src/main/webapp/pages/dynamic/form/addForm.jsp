<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增表单</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<h3><s:property value="formCategory.name"/>：新增表单</h3>
<form method="post" action="<%=ctx%>/form_saveForm.action">
<input type="hidden" name="form.formCategory.formCategoryId" value="<s:property value="formCategory.formCategoryId"/>"/>
<%-- a new form hangs under the root form of the seed --%>
<input type="hidden" name="form.parent.formId" value="1"/>
<%@ include file="fields.jspf" %>
<input type="submit" value="保存"/>
</form>
</body></html>
