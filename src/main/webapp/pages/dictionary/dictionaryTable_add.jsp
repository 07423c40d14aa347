<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dictionary/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增字典表</title></head>
<body>
<p:step/>
<form method="post" action="<%=ctx%>/dictionary/dictionaryTable_save.action">
  <%@ include file="/pages/dictionary/tableFields.jspf" %>
  <input type="submit" value="保存"/> <a href="<%=ctx%>/dictionary/dictionaryTable_list.action">返回</a>
</form>
</body></html>
