<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>机构部门</title></head>
<body>
<h3><s:property value="department.organ.organName"/> 的部门</h3>
<form method="post" action="<%=ctx%>/organ/department_list.action">
  <s:hidden name="organ.organId"/>
  部门名称 <s:textfield name="department.departmentName"/> <input type="submit" value="查询"/>
  <a href="<%=ctx%>/organ/list_content.action">返回</a>
</form>
<ec:table tableId="organ_departmentList" items="organ_departmentList" var="row" action="${pageContext.request.contextPath}/organ/department_list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" showExports="false">
  <ec:row>
    <ec:column property="departmentName" title="部门名称"/>
    <ec:column property="departmentShortName" title="简称"/>
    <ec:column property="departmentCode" title="部门代码"/>
    <ec:column property="sort" title="排序"/>
  </ec:row>
</ec:table>
</body></html>
