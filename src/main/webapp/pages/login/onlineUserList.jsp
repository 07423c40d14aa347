<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %>
<!DOCTYPE html>
<html><head><title>在线用户</title></head>
<body>
<jsp:include page="top.jsp"/>
<form method="post" action="<%=request.getContextPath()%>/login/onlineUserList.action">
  姓名 <input type="text" name="userInfo.name" value="<s:property value="userInfo.name"/>"/>
  <input type="submit" value="查询"/>
</form>
<ec:table tableId="userInfoList" items="userInfoList" var="row" action="${pageContext.request.contextPath}/login/onlineUserList.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="name" title="姓名"/>
    <ec:column property="user.userName" title="用户名"/>
    <ec:column property="organ.organName" title="组织机构"/>
  </ec:row>
</ec:table>
</body></html>
