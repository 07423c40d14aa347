<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>模板分类</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<a href="<%=ctx%>/templateCategory_addTemplateCategory.action?templateCategoryVo.templateCategoryId=<s:property value="templateCategoryVo.templateCategoryId"/>">新增子分类</a>
<form name="templateCategoryListForm" method="post" action="<%=ctx%>/templateCategory_deleteTemplateCategory.action" onsubmit="return collectIds(this)">
<input type="hidden" name="deleteIds"/>
<ec:table tableId="templateCategoryList" items="templateCategoryList" var="row" form="templateCategoryListForm"
    action="${pageContext.request.contextPath}/templateCategory_templateCategoryList.action" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="templateCategoryId" title="选择"><input type="checkbox" name="ids" value="${row.templateCategoryId}"/></ec:column>
    <ec:column property="name" title="名称"/>
    <ec:column property="description" title="描述"/>
    <ec:column property="createTime" title="操作"><a href="<%=ctx%>/templateCategory_editTemplateCategory.action?templateCategoryVo.templateCategoryId=${row.templateCategoryId}">修改</a></ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
