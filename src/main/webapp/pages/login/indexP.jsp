<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title><s:property value="domain.domainName"/></title></head>
<body>
<jsp:include page="top.jsp"/>
<div>
<s:iterator value="domainList">
  <a href="<%=request.getContextPath()%>/login/indexP.action?domain.domainId=<s:property value="domainId"/>"><s:property value="domainName"/></a>
</s:iterator>
</div>
<table width="100%"><tr>
<td valign="top" width="220" id="subMenu">
  <s:set var="menuLevel" value="domainSet"/>
  <jsp:include page="menuItems.jsp"/>
</td>
<td valign="top"><iframe name="mainFrame" src="<%=request.getContextPath()%>/login/welcome.action" width="100%" height="600" frameborder="0"></iframe></td>
</tr></table>
</body>
</html>
