<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>表单分类</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/formCategory_list.action">
  <s:hidden name="formCategory.formCategoryId"/>
  名称 <s:textfield name="formCategory.name"/> <input type="submit" value="查询"/>
  <a href="<%=ctx%>/formCategory_add.action?formCategory.formCategoryId=<s:property value="formCategory.formCategoryId"/>">新增子分类</a>
</form>
<form name="formCategoryListForm" method="post" action="<%=ctx%>/formCategory_delete.action" onsubmit="return collectIds(this)">
<input type="hidden" name="deleteIds"/>
<ec:table tableId="formCategoryList" items="formCategoryList" var="row" form="formCategoryListForm"
    action="${pageContext.request.contextPath}/formCategory_list.action" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="formCategoryId" title="选择"><input type="checkbox" name="ids" value="${row.formCategoryId}"/></ec:column>
    <ec:column property="name" title="名称"/>
    <ec:column property="description" title="描述"/>
    <ec:column property="createTime" title="操作"><a href="<%=ctx%>/formCategory_edit.action?formCategory.formCategoryId=${row.formCategoryId}">修改</a></ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
