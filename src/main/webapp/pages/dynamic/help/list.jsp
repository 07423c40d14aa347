<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- Help pages; a page opens by its name: /help_detail.action?help.name=名称 --%>
<!DOCTYPE html>
<html><head><title>帮助</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="<%=ctx%>/help_list.action">
  名称 <s:textfield name="help.name"/> 摘要 <s:textfield name="help.summary"/> <input type="submit" value="查询"/>
  <a href="<%=ctx%>/help_add.action">新增帮助</a>
</form>
<form name="helpListForm" method="post" action="<%=ctx%>/help_delete.action" onsubmit="return collectIds(this)">
<input type="hidden" name="deleteIds"/>
<ec:table tableId="helpList" items="helpList" var="row" form="helpListForm"
    action="${pageContext.request.contextPath}/help_list.action" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="helpId" title="选择"><input type="checkbox" name="ids" value="${row.helpId}"/></ec:column>
    <ec:column property="name" title="名称"/>
    <ec:column property="summary" title="摘要"/>
    <ec:column property="modifyTime" title="修改时间"/>
    <ec:column property="helpId" alias="op" title="操作">
      <a href="<%=ctx%>/help_edit.action?help.helpId=${row.helpId}">修改</a>
      <a href="<%=ctx%>/help_detail.action?help.name=<s:property value="#attr.row.name"/>" target="_blank">查看</a>
    </ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
