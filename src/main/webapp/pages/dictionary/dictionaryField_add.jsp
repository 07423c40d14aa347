<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dictionary/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增字段</title></head>
<body>
<p:step last="新增字段"/>
<form method="post" action="<%=ctx%>/dictionary/dictionaryField_save.action">
  <%@ include file="/pages/dictionary/fieldFields.jspf" %>
</form>
</body></html>
