<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- With the parameter pick the list is a picker: 选择 hands id and name to the opener's picked(). --%>
<!DOCTYPE html>
<html><head><title>模板</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/template_templateList.action">
  <s:hidden name="templateCategory.templateCategoryId"/><input type="hidden" name="pick" value="${param.pick}"/>
  名称 <s:textfield name="template.name"/> <input type="submit" value="查询"/>
  <s:if test="templateCategory.templateCategoryId != null && templateCategory.templateCategoryId != ''">
    <a href="<%=ctx%>/template_addTemplate.action?templateCategory.templateCategoryId=<s:property value="templateCategory.templateCategoryId"/>">新增模板</a>
  </s:if>
</form>
<form name="templateListForm" method="post" action="<%=ctx%>/template_deleteTemplate.action" onsubmit="return collectIds(this)">
<input type="hidden" name="deleteIds"/>
<ec:table tableId="formList" items="templateList" var="row" form="templateListForm"
    action="${pageContext.request.contextPath}/template_templateList.action" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="templateId" title="选择"><input type="checkbox" name="ids" value="${row.templateId}"/></ec:column>
    <ec:column property="name" title="名称"/>
    <ec:column property="templateCode" title="编码"/>
    <ec:column property="description" title="描述"/>
    <ec:column property="createTime" title="操作">
      <a href="<%=ctx%>/template_editTemplate.action?template.templateId=${row.templateId}">修改</a>
      <s:if test="#parameters.pick != null && #parameters.pick[0] != ''"><a href="#" onclick="opener.picked('template', '${row.templateId}', '${row.name}'); close(); return false;">选择</a></s:if>
    </ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
