<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>模板</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/component_templateList.action">
  <s:hidden name="templateCategory.templateCategoryId"/><input type="hidden" name="pick" value="${param.pick}"/>
  名称 <s:textfield name="template.name"/> <input type="submit" value="查询"/>
</form>
<ec:table tableId="templateList" items="templatelist" var="row" action="${pageContext.request.contextPath}/component_templateList.action"
    filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="name" title="名称"/>
    <ec:column property="templateCode" title="编码"/>
    <ec:column property="templateId" title="选择"><a href="#" onclick="choose('${param.pick}', '${row.templateId}', '${row.name}'); return false;">选择</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
