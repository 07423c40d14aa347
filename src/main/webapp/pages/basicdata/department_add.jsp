<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增部门</title><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<h3>新增部门</h3>
<form method="post" action="<%=ctx%>/basicdata/department_save.action">
<s:hidden name="organ.organId"/>
<s:set var="deptPicker" value="'selectByOrgan.action?department.organ.organId=' + organ.organId"/>

<%@ include file="/pages/department/fields.jspf" %>
<input type="submit" value="保存"/> <a href="<%=ctx%>/basicdata/department_list.action?organ.organId=<s:property value="organ.organId"/>">返回</a>
</form>
</body></html>
