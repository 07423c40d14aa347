<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>修改密码</title></head>
<body>
<p>密码已修改。<a href="<%=request.getContextPath()%>/login/index.action">进入系统</a></p>
<s:if test="#request.closeFlag == 'close'"><script>if (window.opener) window.close();</script></s:if>
</body></html>
