<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %>
<!DOCTYPE html>
<html><head><title>选择用户</title><script src="<%=request.getContextPath()%>/pages/user/pick.js"></script></head>
<body>
<form method="post" action="<%=request.getContextPath()%>/user/select.action">
  用户名 <input type="text" name="user.userName" value="<s:property value="user.userName"/>"/>
  <input type="submit" value="查询"/> <input type="button" value="确定" onclick="pickChecked()"/>
</form>
<ec:table tableId="userList" items="userList" var="row" action="${pageContext.request.contextPath}/user/select.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="userId" title="选择"><input type="checkbox" name="pick" value="${row.userId}" title="${row.userName}"/></ec:column>
    <ec:column property="userName" title="用户名"/>
    <ec:column property="userInfo.name" title="姓名"/>
  </ec:row>
</ec:table>
</body></html>
