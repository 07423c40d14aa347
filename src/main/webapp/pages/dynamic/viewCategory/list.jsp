<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- The sub-categories of viewCategory (all categories without one). --%>
<!DOCTYPE html>
<html><head><title>视图分类</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/viewCategory_list.action">
  <s:hidden name="viewCategory.viewCategoryId"/>
  名称 <s:textfield name="viewCategory.name"/> <input type="submit" value="查询"/>
  <s:if test="viewCategory.viewCategoryId != null && viewCategory.viewCategoryId != ''">
    <a href="<%=ctx%>/viewCategory_add.action?viewCategory.viewCategoryId=<s:property value="viewCategory.viewCategoryId"/>">新增子分类</a>
    <a href="<%=ctx%>/view_list.action?viewCategory.viewCategoryId=<s:property value="viewCategory.viewCategoryId"/>">视图</a>
    <a href="<%=ctx%>/sqlView_list.action?viewCategory.viewCategoryId=<s:property value="viewCategory.viewCategoryId"/>">SQL视图</a>
  </s:if>
</form>
<form name="viewCategoryListForm" method="post" action="<%=ctx%>/viewCategory_delete.action" onsubmit="return collectIds(this)">
<input type="hidden" name="deleteIds"/>
<ec:table tableId="formCategoryList" items="viewCategoryList" var="row" form="viewCategoryListForm"
    action="${pageContext.request.contextPath}/viewCategory_list.action" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="viewCategoryId" title="选择"><input type="checkbox" name="ids" value="${row.viewCategoryId}"/></ec:column>
    <ec:column property="name" title="名称"/>
    <ec:column property="description" title="描述"/>
    <ec:column property="createTime" title="操作"><a href="<%=ctx%>/viewCategory_edit.action?viewCategory.viewCategoryId=${row.viewCategoryId}">修改</a></ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
