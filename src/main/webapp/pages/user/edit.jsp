<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>编辑用户</title></head>
<body>
<form method="post" action="<%=request.getContextPath()%>/user/update.action">
  <input type="hidden" name="user.userId" value="<s:property value="user.userId"/>"/>
  <p>用户名 <input type="text" name="user.userName" value="<s:property value="user.userName"/>"/></p>
  <p>密码 <input type="password" name="user.password" placeholder="留空则不修改"/></p>
  <p><input type="submit" value="保存"/> <a href="<%=request.getContextPath()%>/user/list.action">返回</a></p>
</form>
</body></html>
