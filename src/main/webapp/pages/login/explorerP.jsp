<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title><s:property value="domain.domainName"/></title></head>
<body><jsp:include page="top.jsp"/>
<h3><s:property value="domain.domainName"/></h3>
<a href="<%=request.getContextPath()%>/login/indexP.action?domain.domainId=<s:property value="domain.domainId"/>">进入</a></body></html>
