<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>用户管理</title></head>
<body>
<jsp:include page="../login/top.jsp"/>
<% String c = request.getContextPath(); %>
<a target="userFrame" href="<%=c%>/user/list.action">用户帐号</a> |
<a target="userFrame" href="<%=c%>/userinfo/list.action">人员管理</a> |
<a target="userFrame" href="<%=c%>/userinfo/importUserInfo.action">人员导入</a> |
<a target="userFrame" href="<%=c%>/user/changePwdBefore.action">修改密码</a> |
<a target="userFrame" href="<%=c%>/domain/list.action">菜单管理</a>
<iframe name="userFrame" src="<%=c%>/user/list.action" width="100%" height="600" frameborder="0"></iframe>
</body></html>
