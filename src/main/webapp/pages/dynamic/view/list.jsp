<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- The configured views of viewCategory; a view is made in steps: its tables and columns (add),
     its conditions, its buttons, then 生成 creates the database view it lists from. --%>
<!DOCTYPE html>
<html><head><title>视图</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<s:set var="categoryId" value="viewCategory.viewCategoryId"/>
<form method="post" action="<%=ctx%>/view_list.action">
  <s:hidden name="viewCategory.viewCategoryId"/>
  名称 <s:textfield name="view.viewName"/> <input type="submit" value="查询"/>
  <s:if test="#categoryId != null && #categoryId != ''">
    <a href="<%=ctx%>/view_add.action?viewCategory.viewCategoryId=<s:property value="#categoryId"/>">新增视图</a>
  </s:if>
</form>
<form name="viewListForm" method="post" action="<%=ctx%>/view_delete.action" onsubmit="return collectIds(this)">
<input type="hidden" name="deleteIds"/>
<ec:table tableId="viewList" items="viewList" var="row" form="viewListForm"
    action="${pageContext.request.contextPath}/view_list.action" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="viewId" title="选择"><input type="checkbox" name="ids" value="${row.viewId}"/></ec:column>
    <ec:column property="viewName" title="名称"/>
    <ec:column property="viewCode" title="数据库视图"/>
    <ec:column property="displayType" title="显示">${row.displayType == 2 ? '树' : row.displayType == 3 ? '树表' : '列表'}</ec:column>
    <ec:column property="description" title="描述"/>
    <ec:column property="viewId" alias="op" title="操作">
      <a href="<%=ctx%>/view_edit.action?view.viewId=${row.viewId}">修改</a>
      <a href="<%=ctx%>/view_detail.action?view.viewId=${row.viewId}">详情</a>
      <a href="<%=ctx%>/queryCondition_add.action?view.viewId=${row.viewId}">条件</a>
      <a href="<%=ctx%>/viewButton_add.action?view.viewId=${row.viewId}">按钮</a>
      <a href="<%=ctx%>/view_createView.action?view.viewId=${row.viewId}">生成</a>
      <s:if test="#attr.row.displayType == 2"><a href="<%=ctx%>/view_init.action?view.viewId=${row.viewId}">初始化根结点</a></s:if>
      <a href="<%=ctx%>/view_copyView.action?view.viewId=${row.viewId}&amp;viewCategory.viewCategoryId=<s:property value="#categoryId"/>">复制</a>
      <a href="<%=ctx%>/view_integration.action?view.viewId=${row.viewId}" target="_blank">打开</a>
      <a href="<%=ctx%>/view_component.action?view.viewId=${row.viewId}" target="_blank">嵌入页</a>
    </ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
