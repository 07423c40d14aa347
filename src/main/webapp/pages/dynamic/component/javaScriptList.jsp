<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>脚本</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/component_javaScriptList.action">
  <s:hidden name="javaScriptCategory.javaScriptCategoryId"/><input type="hidden" name="pick" value="${param.pick}"/>
  描述 <s:textfield name="javaScript.description"/> <input type="submit" value="查询"/>
</form>
<ec:table tableId="javaScriptCategoryList" items="javaScriptList" var="row" action="${pageContext.request.contextPath}/component_javaScriptList.action"
    filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="description" title="描述"/>
    <ec:column property="javaScriptId" title="选择"><a href="#" onclick="chooseScript('<%=ctx%>', '${param.pick}', '${row.javaScriptId}'); return false;">选择</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
