<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>下级部门</title></head>
<body>
<h4><s:property value="department.departmentName"/> 的下级部门</h4>
<s:if test="department.parent != null"><a href="<%=ctx%>/department/selectsByDepartment.action?department.departmentId=<s:property value="department.parent.departmentId"/>">上一级</a> |</s:if>
<a href="<%=ctx%>/department/list_content.action">返回</a>
<ec:table tableId="list" items="list" var="row" action="${pageContext.request.contextPath}/department/selectsByDepartment.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="departmentName" title="部门名称">
      <a href="<%=ctx%>/department/selectsByDepartment.action?department.departmentId=<s:property value="#attr.row.departmentId"/>"><s:property value="#attr.row.departmentName"/></a>
    </ec:column>
    <ec:column property="departmentCode" title="部门代码"/>
  </ec:row>
</ec:table>
</body></html>
