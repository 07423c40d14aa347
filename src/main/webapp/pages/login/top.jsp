<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<div>
  <s:property value="#session.login_user_info.user.userName"/> |
  <a href="<%=request.getContextPath()%>/login/index.action">桌面</a> |
  <a href="<%=request.getContextPath()%>/login/onlineUserList.action">在线用户</a> |
  <a href="<%=request.getContextPath()%>/login/logout_business.action">退出</a>
</div>
<hr/>
