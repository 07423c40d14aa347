<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- The columns of the forms whose name contains form.name. With the parameter pick the list is a
     picker: 选择 hands id and name to the opener's picked(). --%>
<!DOCTYPE html>
<html><head><title>表单列</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/formColumn_list.action">
  <s:hidden name="form.formId"/><input type="hidden" name="pick" value="${param.pick}"/>
  表单 <s:textfield name="form.name"/> 列名 <s:textfield name="formColumn.columnName"/> <input type="submit" value="查询"/>
  <s:if test="form.formId != null && form.formId != ''">
    <a href="<%=ctx%>/formColumn_add.action?form.formId=<s:property value="form.formId"/>">新增列</a>
    <a href="<%=ctx%>/form_createTable.action?form.formId=<s:property value="form.formId"/>" onclick="return confirm('按列重建表？')">建表</a>
  </s:if>
</form>
<form name="formColumnListForm" method="post" action="<%=ctx%>/formColumn_delete.action" onsubmit="return collectIds(this)">
<input type="hidden" name="deleteIds"/>
<ec:table tableId="formColumnList" items="formColumnList" var="row" form="formColumnListForm"
    action="${pageContext.request.contextPath}/formColumn_list.action" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="formColumnId" title="选择"><input type="checkbox" name="ids" value="${row.formColumnId}"/></ec:column>
    <ec:column property="form.name" title="表单"/>
    <ec:column property="columnName" title="列名"/>
    <ec:column property="columnCode" title="编码"/>
    <ec:column property="columnType" title="类型"/>
    <ec:column property="length" title="长度"/>
    <ec:column property="defaultValue" title="默认值"/>
    <ec:column property="createTime" title="操作">
      <a href="<%=ctx%>/formColumn_edit.action?formColumn.formColumnId=${row.formColumnId}">修改</a>
      <s:if test="#parameters.pick != null && #parameters.pick[0] != ''"><a href="#" onclick="opener.picked('${param.pick}', '${row.formColumnId}', '${row.columnName}'); close(); return false;">选择</a></s:if>
    </ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
