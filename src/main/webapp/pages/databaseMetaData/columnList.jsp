<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %><%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %><%@ taglib prefix="p" uri="/WEB-INF/platform.tld" %><% String ctx = request.getContextPath(); %>
<!DOCTYPE html>
<html><head><title>表字段</title></head>
<body>
<p:step last="%{databasemetadataTable.name}"/>
<p><s:property value="databasemetadataTable.name"/>（<s:property value="databasemetadataTable.type"/>）
  <a href="<%=ctx%>/databaseMetaData/tableList.action">返回</a></p>
<ec:table tableId="databasemetadataColumnList" items="databasemetadataColumnList" var="row" action="${pageContext.request.contextPath}/databaseMetaData/columnList.action" sortable="false">
  <ec:row>
    <ec:column property="name" title="字段名"/>
    <ec:column property="typeName" title="类型"/>
    <ec:column property="size" title="长度"/>
    <ec:column property="isNull" title="可为空"/>
    <ec:column property="isPk" title="主键"/>
    <ec:column property="defaultValue" title="默认值"/>
    <ec:column property="remark" title="注释"/>
  </ec:row>
</ec:table>
</body></html>
