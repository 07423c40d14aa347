<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>选择维度结构</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<iframe name="pickList" src="selectSingleDimStructList.action?${pageContext.request.queryString}" width="100%" height="420" frameborder="0"></iframe>
</body></html>
