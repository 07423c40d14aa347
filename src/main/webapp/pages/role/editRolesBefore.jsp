<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>分配角色</title></head>
<body>
<s:actionmessage/>
<form method="post" action="<%=request.getContextPath()%>/role/editRoles.action">
  <input type="hidden" name="returnString" value="<s:property value="returnString"/>"/>
  <p>用户：<s:iterator value="#request.userList"><input type="hidden" name="id" value="<s:property value="userId"/>"/>
    <s:property value="userName"/> </s:iterator></p>
  <p>角色：<s:iterator value="#request.roleList" var="r">
    <label><input type="checkbox" name="roleId" value="<s:property value="roleId"/>"
      <s:if test="#request.heldRoleIds.contains(#r.roleId)">checked="checked"</s:if>/><s:property value="roleChineseName"/></label>
  </s:iterator></p>
  <input type="submit" value="保存"/>
</form>
</body></html>
