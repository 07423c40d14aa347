<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>其他部门</title><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<ec:table tableId="list" items="list" var="row" action="${pageContext.request.contextPath}/department/selectDepartmentByDepartmentTypeWithOutMyselfContent.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="departmentName" title="部门名称">
      <a href="javascript:void(0)" data-id="<s:property value="#attr.row.departmentId"/>" onclick="pickInto('<s:property value="#parameters.target"/>', this.getAttribute('data-id'), this.textContent)"><s:property value="#attr.row.departmentName"/></a>
    </ec:column>
    <ec:column property="organ.organName" title="所属机构"/>
  </ec:row>
</ec:table>
</body></html>
