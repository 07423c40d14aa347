<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>新增用户</title><script src="<%=request.getContextPath()%>/pages/user/pick.js"></script></head>
<body>
<% String c = request.getContextPath(); %>
<%-- an empty person id is left out, so that the account is made without a person --%>
<form method="post" action="<%=c%>/user/save.action" onsubmit="var p=document.getElementById('pid'); p.disabled=!p.value;">
  <input type="hidden" name="user.organ.organId" value="<s:property value="#session.login_user_info.user.organ.organId"/>"/>
  <p>用户名 <input type="text" name="user.userName"/></p>
  <p>密码 <input type="password" name="user.password"/></p>
  <p>人员 <input type="hidden" id="pid" name="user.userInfo.userInfoId"/><input type="text" id="pname" readonly="readonly"/>
    <a href="#" onclick="pickInto('pid','pname','<%=c%>/userinfo/select_single_userInfo.action');return false;">选择</a></p>
  <p><input type="submit" value="保存"/> <a href="<%=c%>/user/list.action">返回</a></p>
</form>
</body></html>
