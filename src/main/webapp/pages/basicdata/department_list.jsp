<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>机构部门</title></head>
<body>
<%@ include file="/pages/organ/messages.jspf" %>
<h3><s:property value="department.organ.organName"/> 的部门</h3>
<form method="post" action="<%=ctx%>/basicdata/department_list.action">
  <s:hidden name="organ.organId"/>
  部门名称 <s:textfield name="department.departmentName"/> <input type="submit" value="查询"/>
  <a href="<%=ctx%>/basicdata/department_add.action?organ.organId=<s:property value="organ.organId"/>">新增部门</a> |
  <a href="<%=ctx%>/basicdata/list_content.action">返回</a>
</form>
<ec:table tableId="organ_departmentList" items="organ_departmentList" var="row" action="${pageContext.request.contextPath}/basicdata/department_list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="departmentName" title="部门名称"/>
    <ec:column property="departmentCode" title="部门代码"/>
    <ec:column property="sort" title="排序"/>
    <ec:column property="departmentId" title="操作">
      <s:set var="q" value="'?organ.organId=' + organ.organId + '&department.departmentId=' + #attr.row.departmentId"/>
      <a href="<%=ctx%>/basicdata/department_edit.action<s:property value="#q"/>">修改</a>
      <a href="<%=ctx%>/basicdata/department_delete.action<s:property value="#q"/>" onclick="return confirm('确定删除？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
