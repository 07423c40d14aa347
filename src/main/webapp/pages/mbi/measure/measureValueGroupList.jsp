<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>度量值组</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="measureValueGroupList.action">
  主题 <input type="text" name="measureValueGroup.subjectType.subjectTypeName" value="<s:property value="measureValueGroup.subjectType.subjectTypeName"/>" size="12"/>
  度量值组 <input type="text" name="measureValueGroup.measureValueGroupName" value="<s:property value="measureValueGroup.measureValueGroupName"/>" size="12"/>
  <input type="submit" value="查询"/>
</form>
<a href="addMeasureValueGroup.action">新增度量值组</a>
<ec:table tableId="list" items="list" var="row" action="measureValueGroupList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="measureValueGroupName" title="度量值组"/>
    <ec:column property="subjectType" title="主题">${row.subjectType.subjectTypeName}</ec:column>
    <ec:column property="sort" title="排序"/>
    <ec:column property="description" title="描述"/>
    <ec:column property="measureValueGroupId" title="操作"><a href="updateMeasureValueGroup.action?measureValueGroup.measureValueGroupId=${row.measureValueGroupId}">修改</a> <a href="deleteMeasureValueGroup.action?measureValueGroup.measureValueGroupId=${row.measureValueGroupId}" onclick="return confirm('确定删除？')">删除</a> <a href="measureValueList.action?measureValue.measureValueGroup.measureValueGroupName=${row.measureValueGroupName}">度量值</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
