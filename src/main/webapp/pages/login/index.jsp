<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>桌面</title></head>
<body>
<jsp:include page="top.jsp"/>
<h3>系统菜单</h3>
<ul id="menu">
<s:iterator value="domainList">
  <li><a href="<%=request.getContextPath()%>/login/indexP.action?domain.domainId=<s:property value="domainId"/>"><s:property value="domainName"/></a></li>
</s:iterator>
</ul>
<h3>公告</h3>
<ul id="placards">
<s:iterator value="#request.placardList">
  <li><s:property value="content"/></li>
</s:iterator>
</ul>
</body>
</html>
