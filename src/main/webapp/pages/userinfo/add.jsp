<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>新增人员</title></head>
<body>
<% String c = request.getContextPath(); %>
<form method="post" enctype="multipart/form-data" action="<%=c%>/userinfo/save.action" onsubmit="return dropEmpty(this)">
<%@ include file="form.jspf" %>
<p>新帐号的初始密码为 123。</p>
<input type="submit" value="保存"/>
<input type="submit" value="保存并分配角色" onclick="this.form.action='<%=c%>/userinfo/next_save.action'"/>
<a href="<%=c%>/userinfo/list.action">返回</a>
</form>
</body></html>
