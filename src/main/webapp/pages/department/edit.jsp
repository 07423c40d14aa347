<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改部门</title><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<h3>修改部门</h3>
<form method="post" target="_parent" action="<%=ctx%>/department/update.action">
<s:hidden name="department.departmentId"/>
<%@ include file="/pages/department/fields.jspf" %>
<input type="submit" value="保存"/> <a href="<%=ctx%>/department/list_content.action">返回</a>
</form>
</body></html>
