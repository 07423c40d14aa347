<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- The columns an SQL view's statement gives (the statement runs with its conditions left out). --%>
<!DOCTYPE html>
<html><head><title>SQL视图的列</title></head>
<body>
<h3><s:property value="view.viewName"/>：列</h3>
<table>
  <tr><th>列</th><th>页面中的编码</th><th>主键</th></tr>
  <s:iterator value="queryColumnList" var="c">
  <tr><td><s:property value="#c.formColumn.columnName"/></td><td><s:property value="#c.formColumn.columnCode"/></td>
    <td><s:property value="#c.formColumn.isPrimaryKey == 1 ? '是' : ''"/></td></tr>
  </s:iterator>
</table>
</body></html>
