<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- Views and SQL views; in viewMutiList several are checked and handed over together. --%>
<!DOCTYPE html>
<html><head><title>视图</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<s:set var="muti" value="#request['struts.actionMapping'].name == 'component_viewMutiList'"/>
<form method="post" action="<%=ctx%>/<s:property value="#request['struts.actionMapping'].name"/>.action">
  <s:hidden name="viewCategory.viewCategoryId"/><input type="hidden" name="pick" value="${param.pick}"/>
  名称 <s:textfield name="view.viewName"/> <input type="submit" value="查询"/>
  <s:if test="#muti"><input type="button" value="确定" onclick="chooseChecked('${param.pick}')"/></s:if>
</form>
<ec:table tableId="viewList" items="viewList" var="row" action="${pageContext.request.contextPath}/${requestScope['struts.actionMapping'].name}.action"
    filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="viewName" title="名称"/>
    <ec:column property="viewCode" title="编码"/>
    <ec:column property="viewId" title="选择"><s:if test="#muti"><input type="checkbox" name="ids" value="${row.viewId}" title="${row.viewName}"/></s:if>
      <s:else><a href="#" onclick="choose('${param.pick}', '${row.viewId}', '${row.viewName}'); return false;">选择</a></s:else></ec:column>
  </ec:row>
</ec:table>
</body></html>
