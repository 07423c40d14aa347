<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>SQL视图</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/sqlView_list.action">
  <s:hidden name="viewCategory.viewCategoryId"/>
  名称 <s:textfield name="view.viewName"/> <input type="submit" value="查询"/>
  <s:if test="viewCategory.viewCategoryId != null && viewCategory.viewCategoryId != ''">
    <a href="<%=ctx%>/sqlView_add.action?viewCategory.viewCategoryId=<s:property value="viewCategory.viewCategoryId"/>">新增SQL视图</a>
  </s:if>
</form>
<form name="sqlViewListForm" method="post" action="<%=ctx%>/sqlView_delete.action" onsubmit="return collectIds(this)">
<input type="hidden" name="deleteIds"/>
<ec:table tableId="viewList" items="viewList" var="row" form="sqlViewListForm"
    action="${pageContext.request.contextPath}/sqlView_list.action" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="viewId" title="选择"><input type="checkbox" name="ids" value="${row.viewId}"/></ec:column>
    <ec:column property="viewName" title="名称"/>
    <ec:column property="querySql" title="查询语句"/>
    <ec:column property="viewId" alias="op" title="操作">
      <a href="<%=ctx%>/sqlView_edit.action?view.viewId=${row.viewId}">修改</a>
      <a href="<%=ctx%>/sqlView_detail.action?view.viewId=${row.viewId}">详情</a>
      <a href="<%=ctx%>/component_sqlViewList.action?view.viewId=${row.viewId}">列</a>
      <a href="<%=ctx%>/queryCondition_sqlViewAdd.action?view.viewId=${row.viewId}">条件</a>
      <a href="<%=ctx%>/viewButton_sqlViewAdd.action?view.viewId=${row.viewId}">按钮</a>
      <a href="<%=ctx%>/view_integration.action?view.viewId=${row.viewId}" target="_blank">打开</a>
    </ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
