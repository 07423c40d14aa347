<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>部门人员</title></head>
<body>
<a href="<%=ctx%>/department/list_content.action">返回</a>
<ec:table tableId="list" items="list" var="row" action="${pageContext.request.contextPath}/department/userInfo_list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="name" title="姓名"/>
    <ec:column property="user.userName" title="用户名"/>
    <ec:column property="department.departmentName" title="部门"/>
    <ec:column property="post.postName" title="岗位"/>
  </ec:row>
</ec:table>
</body></html>
