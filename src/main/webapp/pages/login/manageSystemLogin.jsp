<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>系统设置</title></head>
<body><jsp:include page="top.jsp"/>
<a href="<%=request.getContextPath()%>/login/indexP.action?domain.domainId=">系统设置</a></body></html>
