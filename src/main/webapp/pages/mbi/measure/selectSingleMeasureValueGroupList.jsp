<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>度量值组</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="selectSingleMeasureValueGroupList.action">
  度量值组 <input type="text" name="measureValueGroup.measureValueGroupName" value="<s:property value="measureValueGroup.measureValueGroupName"/>" size="12"/>
  <input type="submit" value="查询"/>
</form>
<ec:table tableId="list" items="list" var="row" action="selectSingleMeasureValueGroupList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="measureValueGroupName" title="度量值组"/>
    <ec:column property="subjectType" title="主题">${row.subjectType.subjectTypeName}</ec:column>
    <ec:column property="measureValueGroupId" title="操作"><a href="#" onclick="choose('${row.measureValueGroupId}','${row.measureValueGroupName}');return false;">选择</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
