<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %>
<% String c = request.getContextPath(); %>
<ec:table tableId="userList" items="userList" var="row" action="${pageContext.request.contextPath}/userinfo/list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="name" title="姓名"/>
    <ec:column property="user.userName" title="用户名"/>
    <ec:column property="organ.organName" title="单位"/>
    <ec:column property="department.departmentName" title="部门"/>
    <ec:column property="post.postName" title="岗位"/>
    <ec:column property="userInfoId" title="操作">
      <a href="<%=c%>/userinfo/info.action?userInfo.userInfoId=${row.userInfoId}">查看</a>
      <a href="<%=c%>/userinfo/edit.action?userInfo.userInfoId=${row.userInfoId}">编辑</a>
      <s:if test="#attr.row.user != null"><a href="<%=c%>/role/editRolesBefore.action?id=${row.user.userId}&amp;returnString=userInfo_list">角色</a></s:if>
      <a href="<%=c%>/userinfo/delete.action?id=${row.userInfoId}" onclick="return confirm('删除？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
