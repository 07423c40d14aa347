<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dictionary/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改选项</title></head>
<body>
<p:step last="修改选项"/>
<form method="post" action="<%=ctx%>/dictionary/dictionaryOption_update.action">
  <s:hidden name="dictionaryOption.optionId"/>
  <%@ include file="/pages/dictionary/optionFields.jspf" %>
</form>
</body></html>
