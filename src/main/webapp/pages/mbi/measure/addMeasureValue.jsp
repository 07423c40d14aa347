<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增度量值</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<h3>新增度量值</h3>
<form method="post" action="addingMeasureValue.action" onsubmit="return checkRefs(this)">
<table>
<tr><td>度量值组</td><td><input type="hidden" name="measureValue.measureValueGroup.measureValueGroupId" id="groupId" title="度量值组" data-required="1" value="<s:property value="measureValue.measureValueGroup.measureValueGroupId"/>"/><input type="text" id="groupIdName" readonly value="<s:property value="measureValue.measureValueGroup.measureValueGroupName"/>"/><input type="button" value="选择" onclick="pick('selectSingleMeasureValueGroupMain.action','groupId','groupIdName')"/></td></tr>
<tr><td>表</td><td><input type="text" name="measureValue.tableName" id="tableName" value="<s:property value="measureValue.tableName"/>"/><input type="button" value="选择" onclick="pick('${pageContext.request.contextPath}/mbi/metadata/selectSingleTableInfoMain.action','tableName')"/></td></tr>
<tr><td>度量值（指标列）</td><td><input type="text" name="measureValue.kpiValue" id="kpiValue" value="<s:property value="measureValue.kpiValue"/>"/><input type="button" value="选择" onclick="pick('${pageContext.request.contextPath}/mbi/metadata/selectKpi.action','kpiValue')"/></td></tr>
<tr><td>计算方式</td><td><select name="measureValue.calcType"><option value="sum"<s:if test='measureValue.calcType == "sum"'> selected</s:if>>求和</option><option value="avg"<s:if test='measureValue.calcType == "avg"'> selected</s:if>>平均</option><option value="count"<s:if test='measureValue.calcType == "count"'> selected</s:if>>计数</option><option value="max"<s:if test='measureValue.calcType == "max"'> selected</s:if>>最大</option><option value="min"<s:if test='measureValue.calcType == "min"'> selected</s:if>>最小</option></select></td></tr>
<tr><td>排序</td><td><input type="text" name="measureValue.sort" value="<s:property value="measureValue.sort"/>"/></td></tr>
<tr><td>描述</td><td><textarea name="measureValue.description" rows="3" cols="40"><s:property value="measureValue.description"/></textarea></td></tr>
</table>
<input type="submit" value="保存"/> <a href="measureValueList.action">返回</a>
</form>
</body></html>
