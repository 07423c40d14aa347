<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dictionary/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增选项</title></head>
<body>
<p:step last="新增选项"/>
<form method="post" action="<%=ctx%>/dictionary/dictionaryOption_save.action">
  <%@ include file="/pages/dictionary/optionFields.jspf" %>
</form>
</body></html>
