<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改分组</title></head>
<body>
<%@ include file="check.jspf" %>
<h3>修改分组</h3>
<form method="post" action="bookGroupEditing.action" target="_parent" onsubmit="return checkName(this, '<s:property value="bookGroup.name" escapeJavaScript="true"/>')">
<input type="hidden" name="bookGroup.addressBookGroupId" value="<s:property value="bookGroup.addressBookGroupId"/>"/>
<table>
<tr><td>分组名称*</td><td><s:textfield name="bookGroup.name"/></td></tr>
<tr><td>描述</td><td><s:textarea name="bookGroup.description" rows="3" cols="40"/></td></tr>
</table>
<input type="submit" value="保存"/> <a href="javascript:history.back()">返回</a>
</form>
</body></html>
