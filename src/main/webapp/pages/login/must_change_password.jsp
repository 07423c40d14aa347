<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>修改密码</title></head>
<body>
<h3>密码已过期，请修改密码</h3>
<p>密码至少 <s:property value="#request.pswLength"/> 位，每 <s:property value="#request.pswDays"/> 天须修改一次（类型 <s:property value="#request.pswType"/>）。</p>
<form method="post" action="<%=request.getContextPath()%>/user/mustChangePasswording.action">
  <input type="hidden" name="user.userId" value="<s:property value="#session.login_user_info.user.userId"/>"/>
  <p>新密码 <input type="password" name="user.password"/></p>
  <p><input type="submit" value="确定"/></p>
</form>
</body></html>
