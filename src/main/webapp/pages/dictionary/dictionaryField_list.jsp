<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dictionary/head.jspf" %>
<!DOCTYPE html>
<html><head><title>字典字段</title></head>
<body>
<p:stepAndOperation/>
<s:actionmessage/>
<s:set var="tableId" value="dictionaryField.dictionaryTable.tableId"/>
<form method="post" action="<%=ctx%>/dictionary/dictionaryField_list.action">
  <s:hidden name="dictionaryField.dictionaryTable.tableId"/>
  字段名称 <s:textfield name="dictionaryField.fieldName"/> <input type="submit" value="查询"/>
  <s:if test="#tableId != null && #tableId != ''">
    <a href="<%=ctx%>/dictionary/dictionaryField_add.action?dictionaryField.dictionaryTable.tableId=<s:property value="#tableId"/>">新增字段</a>
  </s:if>
  <a href="<%=ctx%>/dictionary/dictionaryTable_list.action">字典表</a>
</form>
<ec:table tableId="DictionaryFieldList" items="dictionaryFieldList" var="row" action="${pageContext.request.contextPath}/dictionary/dictionaryField_list.action">
  <ec:row>
    <ec:column property="dictionaryTable.tableName" title="字典表" sortable="false"/>
    <ec:column property="fieldCode" title="字段编码" sortable="false"/>
    <ec:column property="fieldName" title="字段名称" sortable="false"/>
    <ec:column property="orderNo" title="排序" sortable="false"/>
    <ec:column property="fieldId" title="操作" sortable="false">
      <a href="<%=ctx%>/dictionary/dictionaryOption_list.action?dictionaryOption.dictionaryField.fieldId=${row.fieldId}">选项</a>
      <a href="<%=ctx%>/dictionary/dictionaryField_edit.action?dictionaryField.fieldId=${row.fieldId}">修改</a>
      <a href="<%=ctx%>/dictionary/dictionaryField_delete.action?dictionaryField.fieldId=${row.fieldId}&amp;dictionaryField.dictionaryTable.tableId=${row.dictionaryTable.tableId}" onclick="return confirm('删除字段及其选项？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
