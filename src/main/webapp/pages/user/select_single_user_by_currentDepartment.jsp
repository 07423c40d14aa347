<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %>
<!DOCTYPE html>
<html><head><title>选择用户</title><script src="<%=request.getContextPath()%>/pages/user/pick.js"></script></head>
<body>
<p><s:property value="userInfo.department.departmentName"/> <input type="button" value="确定" onclick="pickChecked()"/></p>
<ec:table tableId="list" items="list" var="row" action="${pageContext.request.contextPath}/user/select_single_user_by_currentDepartment.action?userInfo.department.departmentId=${userInfo.department.departmentId}"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="userInfoId" title="选择"><input type="radio" name="pick" value="${row.user.userId}" title="${row.name}"/></ec:column>
    <ec:column property="name" title="姓名"/>
    <ec:column property="user.userName" title="用户名"/>
    <ec:column property="department.departmentName" title="部门"/>
  </ec:row>
</ec:table>
</body></html>
