<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改SQL视图</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<h3><s:property value="view.viewCategory.name"/>：修改SQL视图</h3>
<form method="post" action="<%=ctx%>/sqlView_update.action">
<s:hidden name="view.viewId"/><s:hidden name="view.viewCategory.viewCategoryId"/>
<%@ include file="fields.jspf" %>
<input type="submit" value="保存"/>
</form>
</body></html>
