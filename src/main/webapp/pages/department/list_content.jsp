<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>部门</title></head>
<body>
<a href="<%=ctx%>/department/list_content.action">全部部门</a> | <a href="<%=ctx%>/department/add.action">新增部门</a> |
<a href="<%=ctx%>/department/selectsByDepartment.action">下级部门</a>
<ec:table tableId="list" items="list" var="row" action="${pageContext.request.contextPath}/department/list_content.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" showExports="false">
  <ec:row>
    <ec:column property="departmentName" title="部门名称"/>
    <ec:column property="departmentShortName" title="简称"/>
    <ec:column property="departmentCode" title="部门代码"/>
    <ec:column property="sort" title="排序"/>
    <ec:column property="departmentId" title="操作" sortable="false">
      <s:set var="q" value="'?department.departmentId=' + #attr.row.departmentId"/>
      <a href="<%=ctx%>/department/info.action<s:property value="#q"/>">查看</a>
      <a href="<%=ctx%>/department/edit.action<s:property value="#q"/>">修改</a>
      <a href="<%=ctx%>/department/userInfo_list.action<s:property value="#q"/>">人员</a>
      <a target="_parent" href="<%=ctx%>/department/delete.action<s:property value="#q"/>" onclick="return confirm('确定删除？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
