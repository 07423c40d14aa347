<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>选择人员、部门、角色</title><script src="<%=request.getContextPath()%>/pages/user/pick.js"></script></head>
<body>
<h4>部门 <input type="button" value="确定" onclick="pickChecked('pickDepartment')"/></h4>
<s:iterator value="#request.departmentList">
  <label><input type="checkbox" name="pickDepartment" value="<s:property value="departmentId"/>" title="<s:property value="departmentName"/>"/><s:property value="departmentName"/></label>
</s:iterator>
<h4>人员 <input type="button" value="确定" onclick="pickChecked('pickUser')"/></h4>
<s:iterator value="#request.userInfoList">
  <label><input type="checkbox" name="pickUser" value="<s:property value="user.userId"/>" title="<s:property value="name"/>"/><s:property value="name"/></label>
</s:iterator>
<h4>角色 <input type="button" value="确定" onclick="pickChecked('pickRole')"/></h4>
<s:iterator value="#request.roleList">
  <label><input type="checkbox" name="pickRole" value="<s:property value="roleId"/>" title="<s:property value="roleChineseName"/>"/><s:property value="roleChineseName"/></label>
</s:iterator>
</body></html>
