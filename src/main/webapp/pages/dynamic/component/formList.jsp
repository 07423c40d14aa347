<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>表单</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/component_formList.action">
  <s:hidden name="formCategory.formCategoryId"/><input type="hidden" name="pick" value="${param.pick}"/>
  名称 <s:textfield name="form.name"/> <input type="submit" value="查询"/>
</form>
<ec:table tableId="formList" items="formList" var="row" action="${pageContext.request.contextPath}/component_formList.action"
    filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="name" title="名称"/>
    <ec:column property="tableCode" title="表名"/>
    <ec:column property="formId" title="选择"><a href="#" onclick="choose('${param.pick}', '${row.formId}', '${row.name}'); return false;">选择</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
