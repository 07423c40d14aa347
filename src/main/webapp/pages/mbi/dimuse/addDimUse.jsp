<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增维度用法</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<h3>新增维度用法</h3>
<form method="post" action="addingDimUse.action" onsubmit="return checkRefs(this)">
<table>
<tr><td>维度结构</td><td><input type="hidden" name="dimUse.dimStruct.dimStructId" id="structId" title="维度结构" data-required="1" value="<s:property value="dimUse.dimStruct.dimStructId"/>"/><input type="text" id="structIdName" readonly value="<s:property value="dimUse.dimStruct.attributeName"/>"/><input type="button" value="选择" onclick="pick('${pageContext.request.contextPath}/mbi/dim/selectDimStructMain.action','structId','structIdName')"/></td></tr>
<tr><td>度量值组</td><td><input type="hidden" name="dimUse.measureValueGroup.measureValueGroupId" id="groupId" title="度量值组" data-required="1" value="<s:property value="dimUse.measureValueGroup.measureValueGroupId"/>"/><input type="text" id="groupIdName" readonly value="<s:property value="dimUse.measureValueGroup.measureValueGroupName"/>"/><input type="button" value="选择" onclick="pick('selectSingleMeasureValueGroupByDimUseMain.action','groupId','groupIdName')"/></td></tr>
<tr><td>表</td><td><input type="text" name="dimUse.tableName" id="tableName" value="<s:property value="dimUse.tableName"/>"/><input type="button" value="选择" onclick="pick('${pageContext.request.contextPath}/mbi/metadata/selectSingleTableInfoMain.action','tableName')"/></td></tr>
<tr><td>外键</td><td><input type="text" name="dimUse.foreignKey" id="foreignKey" value="<s:property value="dimUse.foreignKey"/>"/><input type="button" value="选择" onclick="pick('${pageContext.request.contextPath}/mbi/metadata/selectSingleColumnInfoByTableInfoMain.action','foreignKey')"/></td></tr>
<tr><td>描述</td><td><textarea name="dimUse.description" rows="3" cols="40"><s:property value="dimUse.description"/></textarea></td></tr>
</table>
<input type="submit" value="保存"/> <a href="dimUseList.action">返回</a>
</form>
</body></html>
