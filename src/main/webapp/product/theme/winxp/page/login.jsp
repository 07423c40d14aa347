<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>登录</title></head>
<body>
<h2>系统登录</h2>
<s:if test="#attr.login_faild_msg != null">
  <p id="loginMessage" style="color:red"><s:property value="#attr.login_faild_msg"/></p>
</s:if>
<form method="post" action="<%=request.getContextPath()%>/login/login_business.action">
  <input type="hidden" name="loginPage" value="<s:property value="#attr.loginPage"/>"/>
  <p>用户名 <input type="text" name="j_username" value="<s:property value="#attr.username"/>"/></p>
  <p>密　码 <input type="password" name="j_password"/></p>
  <p><input type="submit" value="登录"/></p>
</form>
</body>
</html>
