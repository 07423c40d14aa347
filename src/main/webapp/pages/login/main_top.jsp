<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>系统</title></head>
<body><jsp:include page="top.jsp"/>
<h3><s:property value="domain.domainName"/></h3>
<iframe name="mainFrame" src="<%=request.getContextPath()%>/login/indexP.action?domain.domainId=<s:property value="domain.domainId"/>" width="100%" height="600" frameborder="0"></iframe></body></html>
