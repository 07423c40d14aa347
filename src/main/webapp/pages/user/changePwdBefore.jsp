<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>修改密码</title></head>
<body>
<% String c = request.getContextPath(); %>
<%-- the old password is checked by getCurrentUserPassword before the form is sent --%>
<form method="post" action="<%=c%>/user/changePwd.action" onsubmit="return checkOld(this);">
  <p>原密码 <input type="password" id="oldPassword"/></p>
  <p>新密码 <input type="password" name="user.password"/></p>
  <p>确认新密码 <input type="password" id="again"/></p>
  <p><input type="submit" value="确定"/> <span id="msg"></span></p>
</form>
<script>
function checkOld(f) {
  var msg = document.getElementById('msg');
  if (f['user.password'].value !== document.getElementById('again').value) { msg.textContent = '两次输入的新密码不同'; return false; }
  var x = new XMLHttpRequest();
  x.open('POST', '<%=c%>/user/getCurrentUserPassword.action', false);
  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
  x.send('user.userId=<s:property value="#session.login_user_info.user.userId"/>&oldPassword=' + encodeURIComponent(document.getElementById('oldPassword').value));
  if (JSON.parse(x.responseText)[0]) return true;
  msg.textContent = '原密码不正确';
  return false;
}
</script>
</body></html>
