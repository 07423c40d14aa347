<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %>
<!DOCTYPE html>
<html><head><title>选择用户</title><script src="<%=request.getContextPath()%>/pages/user/pick.js"></script></head>
<body>
<form method="post" action="<%=request.getContextPath()%>/userinfo/select.action">
  姓名/拼音 <input type="text" name="userInfo.name" value="<s:property value="userInfo.name"/>"/>
  <input type="submit" value="查询"/> <input type="button" value="确定" onclick="pickChecked()"/>
</form>
<ec:table tableId="userList" items="userList" var="row" action="${pageContext.request.contextPath}/userinfo/select.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="userInfoId" title="选择"><input type="checkbox" name="pick" value="${row.user.userId}" title="${row.name}"/></ec:column>
    <ec:column property="name" title="姓名"/>
    <ec:column property="organ.organName" title="单位"/>
    <ec:column property="department.departmentName" title="部门"/>
  </ec:row>
</ec:table>
</body></html>
