<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改联系人</title></head>
<body>
<h3>修改联系人</h3>
<form method="post" action="editing.action" target="_parent" onsubmit="return checkContact(this, '<s:property value="bookList.mobile" escapeJavaScript="true"/>')">
<input type="hidden" name="bookList.addressBookListId" value="<s:property value="bookList.addressBookListId"/>"/>
<%@ include file="fields.jspf" %>
<input type="submit" value="保存"/> <a href="javascript:history.back()">返回</a>
</form>
</body></html>
