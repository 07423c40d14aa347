<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dictionary/head.jspf" %>
<!DOCTYPE html>
<html><head><title>字典选项</title></head>
<body>
<p:stepAndOperation/>
<s:actionmessage/>
<s:set var="fieldId" value="dictionaryOption.dictionaryField.fieldId"/>
<form method="post" action="<%=ctx%>/dictionary/dictionaryOption_list.action">
  <s:hidden name="dictionaryOption.dictionaryField.fieldId"/>
  选项文本 <s:textfield name="dictionaryOption.optionText"/> <input type="submit" value="查询"/>
  <s:if test="#fieldId != null && #fieldId != ''">
    <a href="<%=ctx%>/dictionary/dictionaryOption_add.action?dictionaryOption.dictionaryField.fieldId=<s:property value="#fieldId"/>">新增选项</a>
  </s:if>
</form>
<ec:table tableId="DictionaryOptionList" items="dictionaryOptionList" var="row" action="${pageContext.request.contextPath}/dictionary/dictionaryOption_list.action">
  <ec:row>
    <ec:column property="dictionaryField.fieldName" title="字段" sortable="false"/>
    <ec:column property="optionText" title="选项文本"/>
    <ec:column property="optionValue" title="选项值"/>
    <ec:column property="orderNo" title="排序"/>
    <ec:column property="status" title="状态"/>
    <ec:column property="optionId" title="操作" sortable="false">
      <a href="<%=ctx%>/dictionary/dictionaryOption_edit.action?dictionaryOption.optionId=${row.optionId}">修改</a>
      <a href="<%=ctx%>/dictionary/dictionaryOption_delete.action?dictionaryOption.optionId=${row.optionId}&amp;dictionaryOption.dictionaryField.fieldId=${row.dictionaryField.fieldId}" onclick="return confirm('删除选项？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
