<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>SQL视图详情</title></head>
<body>
<h3><s:property value="view.viewName"/></h3>
<table>
  <tr><th>分类</th><td><s:property value="view.viewCategory.name"/></td></tr>
  <tr><th>编码</th><td><s:property value="view.viewCode"/></td></tr>
  <tr><th>模板</th><td><s:property value="view.templateName"/></td></tr>
  <tr><th>查询语句</th><td><pre><s:property value="view.querySql"/></pre></td></tr>
  <tr><th>计数语句</th><td><pre><s:property value="view.countSql"/></pre></td></tr>
  <tr><th>描述</th><td><s:property value="view.description"/></td></tr>
  <tr><th>菜单地址</th><td>/view_integration.action?view.viewId=<s:property value="view.viewId"/></td></tr>
</table>
<a href="<%=request.getContextPath()%>/sqlView_edit.action?view.viewId=<s:property value="view.viewId"/>">修改</a>
</body></html>
