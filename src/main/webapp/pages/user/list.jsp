<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %>
<!DOCTYPE html>
<html><head><title>用户帐号</title></head>
<body>
<% String c = request.getContextPath(); %>
<s:actionmessage/>
<s:iterator value="#session.messages"><div class="messages"><s:property/></div></s:iterator><% session.removeAttribute("messages"); %>
<form method="post" action="<%=c%>/user/list.action">
  用户名 <input type="text" name="user.userName" value="<s:property value="user.userName"/>"/>
  姓名 <input type="text" name="user.userInfo.name" value="<s:property value="user.userInfo.name"/>"/>
  状态 <s:select name="status" list="#{'3':'全部','1':'启用','0':'停用'}"/>
  <input type="submit" value="查询"/> <a href="<%=c%>/user/add.action">新增用户</a>
</form>
<ec:table tableId="userList" items="userList" var="row" action="${pageContext.request.contextPath}/user/list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="userName" title="用户名"/>
    <ec:column property="userInfo.name" title="姓名"/>
    <ec:column property="status" title="状态">${row.status == 1 ? '启用' : '停用'}</ec:column>
    <ec:column property="userId" title="操作">
      <a href="<%=c%>/user/info.action?user.userId=${row.userId}">查看</a>
      <a href="<%=c%>/user/edit.action?user.userId=${row.userId}">编辑</a>
      <a href="<%=c%>/user/logoutUser.action?user.userId=${row.userId}">${row.status == 1 ? '注销' : '注册'}</a>
      <a href="<%=c%>/user/passwordReset.action?user.userId=${row.userId}" onclick="return confirm('密码重置为 123？')">重置密码</a>
      <a href="<%=c%>/role/editRolesBefore.action?id=${row.userId}&amp;returnString=user_list">角色</a>
      <a href="<%=c%>/user/delete.action?user.userId=${row.userId}" onclick="return confirm('删除？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
