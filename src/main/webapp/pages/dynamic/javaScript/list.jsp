<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>脚本</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/javaScript_list.action">
  <s:hidden name="javaScriptCategory.javaScriptCategoryId"/>
  描述 <s:textfield name="javaScript.description"/> <input type="submit" value="查询"/>
  <s:if test="javaScriptCategory.javaScriptCategoryId != null && javaScriptCategory.javaScriptCategoryId != ''">
    <a href="<%=ctx%>/javaScript_add.action?javaScriptCategory.javaScriptCategoryId=<s:property value="javaScriptCategory.javaScriptCategoryId"/>">新增脚本</a>
  </s:if>
</form>
<form name="javaScriptListForm" method="post" action="<%=ctx%>/javaScript_delete.action" onsubmit="return collectIds(this)">
<input type="hidden" name="deleteIds"/>
<ec:table tableId="javaScriptCategoryList" items="javaScriptList" var="row" form="javaScriptListForm"
    action="${pageContext.request.contextPath}/javaScript_list.action" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="javaScriptId" title="选择"><input type="checkbox" name="ids" value="${row.javaScriptId}"/></ec:column>
    <ec:column property="description" title="描述"/>
    <ec:column property="content" title="脚本"/>
    <ec:column property="javaScriptId" alias="op" title="操作"><a href="<%=ctx%>/javaScript_edit.action?javaScript.javaScriptId=${row.javaScriptId}">修改</a></ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
