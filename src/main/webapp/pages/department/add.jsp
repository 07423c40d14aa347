<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增部门</title><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<h3>新增部门</h3>
<form method="post" target="_parent" action="<%=ctx%>/department/save.action" onsubmit="return !!this['department.parent.departmentId'].value || (alert('请选择上级部门'), false)">
<%@ include file="/pages/department/fields.jspf" %>
<input type="submit" value="保存"/> <a href="<%=ctx%>/department/list_content.action">返回</a>
</form>
</body></html>
