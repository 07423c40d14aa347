<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增度量值组</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<h3>新增度量值组</h3>
<form method="post" action="addingMeasureValueGroup.action" onsubmit="return checkRefs(this)">
<table>
<tr><td>主题</td><td><input type="hidden" name="measureValueGroup.subjectType.subjectTypeId" id="subjectId" title="主题" data-required="1" value="<s:property value="measureValueGroup.subjectType.subjectTypeId"/>"/><input type="text" id="subjectIdName" readonly value="<s:property value="measureValueGroup.subjectType.subjectTypeName"/>"/><input type="button" value="选择" onclick="pick('${pageContext.request.contextPath}/mbi/subjecttype/selectSubjecttype.action','subjectId','subjectIdName')"/></td></tr>
<tr><td>度量值组名称</td><td><input type="text" name="measureValueGroup.measureValueGroupName" value="<s:property value="measureValueGroup.measureValueGroupName"/>"/></td></tr>
<tr><td>排序</td><td><input type="text" name="measureValueGroup.sort" value="<s:property value="measureValueGroup.sort"/>"/></td></tr>
<tr><td>描述</td><td><textarea name="measureValueGroup.description" rows="3" cols="40"><s:property value="measureValueGroup.description"/></textarea></td></tr>
</table>
<input type="submit" value="保存"/> <a href="measureValueGroupList.action">返回</a>
</form>
</body></html>
