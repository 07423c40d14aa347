<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dictionary/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改字典表</title></head>
<body>
<p:step last="修改字典表"/>
<form method="post" action="<%=ctx%>/dictionary/dictionaryTable_update.action">
  <s:hidden name="dictionaryTable.tableId"/>
  <%@ include file="/pages/dictionary/tableFields.jspf" %>
  <input type="submit" value="保存"/> <a href="<%=ctx%>/dictionary/dictionaryTable_list.action">返回</a>
</form>
</body></html>
