<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改主题分类</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<h3>修改主题分类</h3>
<form method="post" action="updateSubjectType.action" onsubmit="return checkRefs(this)">
<input type="hidden" name="subjectType.subjectTypeId" value="<s:property value="subjectType.subjectTypeId"/>"/>
<table>
<tr><td>上级主题</td><td><input type="hidden" name="subjectType.parent.subjectTypeId" id="parentId" title="上级主题" data-required="1" value="<s:property value="subjectType.parent.subjectTypeId"/>"/><input type="text" id="parentIdName" readonly value="<s:property value="subjectType.parent.subjectTypeName"/>"/><input type="button" value="选择" onclick="pick('selectSubjecttype.action','parentId','parentIdName')"/></td></tr>
<tr><td>主题名称</td><td><input type="text" name="subjectType.subjectTypeName" value="<s:property value="subjectType.subjectTypeName"/>"/></td></tr>
<tr><td>排序</td><td><input type="text" name="subjectType.sort" value="<s:property value="subjectType.sort == null ? 0 : subjectType.sort"/>"/></td></tr>
<tr><td>描述</td><td><textarea name="subjectType.description" rows="3" cols="40"><s:property value="subjectType.description"/></textarea></td></tr>
</table>
<input type="submit" value="保存"/> <a href="main.action">返回</a>
</form>
</body></html>
