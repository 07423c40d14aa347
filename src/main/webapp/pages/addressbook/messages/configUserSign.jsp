<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>短信签名</title><script src="<%=ctx%>/pages/addressbook/tree.js"></script></head>
<body>
<h3>短信签名</h3>
<form onsubmit="return postForm(this, 'configUserSigning.action')">
  签名（发送时加在短信内容后）<s:textfield name="userSign.sign" size="40"/> <input type="submit" value="保存"/>
</form>
</body></html>
