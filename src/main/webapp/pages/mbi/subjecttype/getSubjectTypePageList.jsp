<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>主题分类</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="getSubjectTypePageList.action">
<input type="hidden" name="subjectType.subjectTypeId" value="<s:property value="subjectType.subjectTypeId"/>"/>
  主题名称 <input type="text" name="subjectType.subjectTypeName" value="<s:property value="subjectType.subjectTypeName"/>" size="12"/>
  <input type="submit" value="查询"/>
</form>
<ec:table tableId="list" items="list" var="row" action="getSubjectTypePageList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="subjectTypeName" title="主题名称"/>
    <ec:column property="parent" title="上级">${row.parent.subjectTypeName}</ec:column>
    <ec:column property="layer" title="层次码"/>
    <ec:column property="sort" title="排序"/>
    <ec:column property="description" title="描述"/>
    <ec:column property="subjectTypeId" title="操作"><a target="_top" href="subjectTypeDetail.action?subjectType.subjectTypeId=${row.subjectTypeId}">详情</a> <a target="_top" href="editSubjectType.action?subjectType.subjectTypeId=${row.subjectTypeId}">修改</a> <a target="_top" href="deleteSubjectType.action?subjectType.subjectTypeId=${row.subjectTypeId}" onclick="return confirm('确定删除？')">删除</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
