<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增SQL视图</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<h3><s:property value="viewCategory.name"/>：新增SQL视图</h3>
<form method="post" action="<%=ctx%>/sqlView_save.action">
<input type="hidden" name="view.viewCategory.viewCategoryId" value="<s:property value="viewCategory.viewCategoryId"/>"/>
<%@ include file="fields.jspf" %>
<input type="submit" value="保存"/>
</form>
</body></html>
