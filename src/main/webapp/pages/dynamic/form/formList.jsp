<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- With the parameter pick the list is a picker: 选择 hands id and name to the opener's picked(). --%>
<!DOCTYPE html>
<html><head><title>表单</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<s:set var="categoryId" value="formCategory.formCategoryId"/>
<form method="post" action="<%=ctx%>/form_formList.action">
  <s:hidden name="formCategory.formCategoryId"/><input type="hidden" name="pick" value="${param.pick}"/>
  名称 <s:textfield name="form.name"/> <input type="submit" value="查询"/>
  <s:if test="#categoryId != null && #categoryId != ''">
    <a href="<%=ctx%>/form_addForm.action?formCategory.formCategoryId=<s:property value="#categoryId"/>">新增表单</a>
  </s:if>
</form>
<form name="formListForm" method="post" action="<%=ctx%>/form_deleteForm.action" onsubmit="return collectIds(this)">
<input type="hidden" name="deleteIds"/>
<ec:table tableId="formList" items="formList" var="row" form="formListForm"
    action="${pageContext.request.contextPath}/form_formList.action" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="formId" title="选择"><input type="checkbox" name="ids" value="${row.formId}"/></ec:column>
    <ec:column property="name" title="名称"/>
    <ec:column property="tableCode" title="表名"/>
    <ec:column property="formCategory.name" title="分类"/>
    <ec:column property="template.name" title="模板"/>
    <ec:column property="parent.name" title="上级表单"/>
    <ec:column property="createTime" title="操作">
      <a href="<%=ctx%>/form_editForm.action?form.formId=${row.formId}">修改</a>
      <a href="<%=ctx%>/formColumn_list.action?form.formId=${row.formId}&amp;form.name=${row.name}">列</a>
      <a href="<%=ctx%>/form_createTable.action?form.formId=${row.formId}" onclick="return confirm('按列重建表 ${row.tableCode}？')">建表</a>
      <a href="<%=ctx%>/form_detail.action?form.formId=${row.formId}">详情</a>
      <a href="<%=ctx%>/form_copyForm.action?form.formId=${row.formId}&amp;formCategory.formCategoryId=<s:property value="#categoryId"/>">复制</a>
      <a href="<%=ctx%>/form_integration.action?form.formId=${row.formId}" target="_blank">打开</a>
      <s:if test="#parameters.pick != null && #parameters.pick[0] != ''"><a href="#" onclick="opener.picked('${param.pick}', '${row.formId}', '${row.name}'); close(); return false;">选择</a></s:if>
    </ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
