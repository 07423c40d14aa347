<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增公告</title></head>
<body>
<%@ include file="/pages/organ/messages.jspf" %>
<h3>新增公告</h3>
<form method="post" action="<%=ctx%>/placard/adding.action">

<table>
<tr><td>公告内容*</td><td><s:textarea name="placard.content" rows="5" cols="50"/></td></tr>
<tr><td>公告类型</td><td><s:textfield name="placard.placardType"/></td></tr>
<tr><td>排序</td><td><s:textfield name="placard.sort"/></td></tr>
</table>
<input type="submit" value="保存"/> <a href="<%=ctx%>/placard/list.action">返回</a>
</form>
</body></html>
