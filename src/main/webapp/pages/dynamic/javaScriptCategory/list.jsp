<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>脚本分类</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/javaScriptCategory_list.action">
  <s:hidden name="javaScriptCategory.javaScriptCategoryId"/>
  名称 <s:textfield name="javaScriptCategory.name"/> <input type="submit" value="查询"/>
  <s:if test="javaScriptCategory.javaScriptCategoryId != null && javaScriptCategory.javaScriptCategoryId != ''">
    <a href="<%=ctx%>/javaScriptCategory_add.action?javaScriptCategory.javaScriptCategoryId=<s:property value="javaScriptCategory.javaScriptCategoryId"/>">新增子分类</a>
    <a href="<%=ctx%>/javaScript_list.action?javaScriptCategory.javaScriptCategoryId=<s:property value="javaScriptCategory.javaScriptCategoryId"/>">脚本</a>
  </s:if>
</form>
<form name="javaScriptCategoryListForm" method="post" action="<%=ctx%>/javaScriptCategory_delete.action" onsubmit="return collectIds(this)">
<input type="hidden" name="deleteIds"/>
<ec:table tableId="javaScriptCategoryList" items="javaScriptCategoryList" var="row" form="javaScriptCategoryListForm"
    action="${pageContext.request.contextPath}/javaScriptCategory_list.action" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="javaScriptCategoryId" title="选择"><input type="checkbox" name="ids" value="${row.javaScriptCategoryId}"/></ec:column>
    <ec:column property="name" title="名称"/>
    <ec:column property="description" title="描述"/>
    <ec:column property="javaScriptCategoryId" alias="op" title="操作"><a href="<%=ctx%>/javaScriptCategory_edit.action?javaScriptCategory.javaScriptCategoryId=${row.javaScriptCategoryId}">修改</a></ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
