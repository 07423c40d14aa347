<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- The query fields of an SQL view: each gives a variable (:name) of its statement its value; the
     value here, or ${current_user} and the like, is the default. A condition of an empty variable is left out. --%>
<!DOCTYPE html>
<html><head><title>查询条件</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<h3>查询条件</h3>
<form method="post" action="<%=ctx%>/queryCondition_sqlViewSave.action">
<s:hidden name="view.viewId"/>
<table id="conditions"><tr><th>变量</th><th>标题</th><th>默认值</th><th></th></tr></table>
<p><a href="#" onclick="addSqlCondition('<%=ctx%>', '<s:property value="view.viewId"/>'); return false;">添加条件</a></p>
<input type="submit" value="保存"/>
</form>
<script>
var rows = [];
<s:iterator value="queryConditionList" var="q">
rows.push(['<s:property value="#q.variableName" escapeHtml="false" escapeJavaScript="true"/>', '<s:property value="#q.columnName" escapeHtml="false" escapeJavaScript="true"/>', '<s:property value="#q.valueOne" escapeHtml="false" escapeJavaScript="true"/>']);
</s:iterator>
rows.reverse().forEach(function (r) { addSqlCondition('<%=ctx%>', '<s:property value="view.viewId"/>', r[0], r[1], r[2]); });
</script>
</body></html>
