<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改维度结构</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<h3>修改维度结构</h3>
<form method="post" action="updateingDimStruct.action" onsubmit="return checkRefs(this)">
<input type="hidden" name="dimStruct.dimStructId" value="<s:property value="dimStruct.dimStructId"/>"/>
<table>
<tr><td>维度</td><td><input type="hidden" name="dimStruct.dim.dimId" id="dimId" title="维度" data-required="1" value="<s:property value="dimStruct.dim.dimId"/>"/><input type="text" id="dimIdName" name="dimStruct.dim.dimName" readonly value="<s:property value="dimStruct.dim.dimName"/>"/><input type="button" value="选择" onclick="pick('selectSingleDimMain.action','dimId','dimIdName')"/></td></tr>
<tr><td>上级结构</td><td><input type="hidden" name="dimStruct.parent.dimStructId" id="parentId" value="<s:property value="dimStruct.parent.dimStructId"/>"/><input type="text" id="parentIdName" readonly value="<s:property value="dimStruct.parent.attributeName"/>"/><input type="button" value="选择" onclick="pick('selectSingleDimStructMain.action','parentId','parentIdName')"/></td></tr>
<tr><td>是否根</td><td><select name="dimStruct.isRootType"><option value="0"<s:if test='dimStruct.isRootType == "0"'> selected</s:if>>否</option><option value="1"<s:if test='dimStruct.isRootType == "1"'> selected</s:if>>是（属性取维度名称）</option></select></td></tr>
<tr><td>表</td><td><input type="text" name="dimStruct.tableName" id="tableName" value="<s:property value="dimStruct.tableName"/>"/><input type="button" value="选择" onclick="pick('${pageContext.request.contextPath}/mbi/metadata/selectSingleTableInfoMain.action','tableName')"/></td></tr>
<tr><td>属性编码/名称</td><td><input type="text" name="dimStruct.attributeCode" id="attr" value="<s:property value="dimStruct.attributeCode"/>"/><input type="text" name="dimStruct.attributeName" id="attrName" value="<s:property value="dimStruct.attributeName"/>"/><input type="button" value="选择" onclick="pick('${pageContext.request.contextPath}/mbi/metadata/selectSingleColumnInfoByTableInfoMain.action','attr','attrName')"/></td></tr>
<tr><td>排序字段</td><td><input type="text" name="dimStruct.sortCode" value="<s:property value="dimStruct.sortCode"/>"/></td></tr>
<tr><td>排序规则</td><td><select name="dimStruct.sortRule"><option value="asc"<s:if test='dimStruct.sortRule == "asc"'> selected</s:if>>升序</option><option value="desc"<s:if test='dimStruct.sortRule == "desc"'> selected</s:if>>降序</option></select></td></tr>
<tr><td>排序</td><td><input type="text" name="dimStruct.sort" value="<s:property value="dimStruct.sort"/>"/></td></tr>
</table>
<input type="submit" value="保存"/> <a href="dimStructList.action">返回</a>
</form>
</body></html>
