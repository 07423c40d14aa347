<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- The conditions of a view, by the table whose column they test. A fixed condition (固定) is
     written into the database view with its value; the others are the query fields of the view's
     page (the value, or ${current_user} and the like, is their default). Each save makes the chain anew. --%>
<!DOCTYPE html>
<html><head><title>查询条件</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<h3>查询条件</h3>
<form method="post" action="<%=ctx%>/queryCondition_save.action">
<s:hidden name="view.viewId"/>
<table id="conditions"><tr><th>表单</th><th>列</th><th>条件</th><th>值</th><th>固定</th><th>与下一条件</th><th></th></tr></table>
<p><s:iterator value="queryTableList" var="t">
  <a href="#" onclick="addCondition('<%=ctx%>', '<s:property value="#t.form.formId" escapeHtml="false" escapeJavaScript="true"/>', '<s:property value="#t.form.name" escapeHtml="false" escapeJavaScript="true"/>'); return false;">添加<s:property value="#t.form.name"/>的条件</a>
</s:iterator></p>
<input type="submit" value="保存"/> (生成视图后，固定条件才起作用)
</form>
<script>
<%-- the service gives each table's conditions last first --%>
<s:iterator value="queryTableList" var="t">
(function () { var rows = [];
<s:iterator value="#t.queryConditionList" var="q">
rows.push(['<s:property value="#q.formColumn.formColumnId" escapeHtml="false" escapeJavaScript="true"/>', '<s:property value="#q.formColumn.columnName" escapeHtml="false" escapeJavaScript="true"/>',
    '<s:property value="#q.condition" escapeHtml="false" escapeJavaScript="true"/>', '<s:property value="#q.valueOne" escapeHtml="false" escapeJavaScript="true"/>', '<s:property value="#q.isMust"/>',
    '<s:property value="#q.conditionMethod.condition" escapeHtml="false" escapeJavaScript="true"/>']);
</s:iterator>
rows.reverse().forEach(function (r) { addCondition('<%=ctx%>', '<s:property value="#t.form.formId" escapeHtml="false" escapeJavaScript="true"/>',
    '<s:property value="#t.form.name" escapeHtml="false" escapeJavaScript="true"/>', r[0], r[1], r[2], r[3], r[4], r[5]); });
})();
</s:iterator>
</script>
</body></html>
