<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增分组</title></head>
<body>
<%@ include file="check.jspf" %>
<h3>新增分组（上级分组：<s:property value="bookGroup.name"/>）</h3>
<form method="post" action="bookGroupAdding.action" target="_parent" onsubmit="return checkName(this, null)">
<input type="hidden" name="bookGroup.addressBookGroup.addressBookGroupId" value="<s:property value="bookGroup.addressBookGroupId"/>"/>
<table>
<tr><td>分组名称*</td><td><input name="bookGroup.name"/></td></tr>
<tr><td>描述</td><td><textarea name="bookGroup.description" rows="3" cols="40"></textarea></td></tr>
</table>
<input type="submit" value="保存"/> <a href="bookGroupList.action?bookGroup.addressBookGroupId=<s:property value="bookGroup.addressBookGroupId"/>">返回</a>
</form>
</body></html>
