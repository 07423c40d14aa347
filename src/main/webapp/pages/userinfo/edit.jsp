<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>编辑人员</title></head>
<body>
<% String c = request.getContextPath(); %>
<form method="post" enctype="multipart/form-data" action="<%=c%>/userinfo/update.action" onsubmit="return dropEmpty(this)">
<input type="hidden" name="userInfo.userInfoId" value="<s:property value="userInfo.userInfoId"/>"/>
<input type="hidden" class="keep" name="userInfo.photo.accessoryId" value="<s:property value="userInfo.photo.accessoryId"/>"/>
<%@ include file="form.jspf" %>
<input type="submit" value="保存"/> <a href="<%=c%>/userinfo/list.action">返回</a>
</form>
</body></html>
