<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dictionary/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改字段</title></head>
<body>
<p:step last="修改字段"/>
<form method="post" action="<%=ctx%>/dictionary/dictionaryField_update.action">
  <s:hidden name="dictionaryField.fieldId"/>
  <%@ include file="/pages/dictionary/fieldFields.jspf" %>
</form>
</body></html>
