<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>视图详情</title></head>
<body>
<h3><s:property value="view.viewName"/></h3>
<table>
  <tr><th>分类</th><td><s:property value="view.viewCategory.name"/></td></tr>
  <tr><th>数据库视图名</th><td><s:property value="view.viewCode"/></td></tr>
  <tr><th>显示</th><td><s:property value="view.displayType == 2 ? '树' : view.displayType == 3 ? '树表' : '列表'"/></td></tr>
  <tr><th>模板</th><td><s:property value="view.templateName"/></td></tr>
  <tr><th>主表</th><td><s:property value="view.queryFormName"/>：<s:property value="view.queryColumnNames"/></td></tr>
  <tr><th>打开</th><td><s:property value="view.attachType == 1 ? '表单' : '视图'"/> <s:property value="view.attachName"/></td></tr>
  <tr><th>树的列</th><td><s:property value="view.currentColumnName"/> <s:property value="view.parentColumnName"/> <s:property value="view.displayColumnName"/></td></tr>
  <tr><th>描述</th><td><s:property value="view.description"/></td></tr>
  <tr><th>脚本</th><td><pre><s:property value="view.jscontent"/></pre></td></tr>
  <tr><th>菜单地址</th><td>/view_integration.action?view.viewId=<s:property value="view.viewId"/>
    (或菜单的行为类型为视图、关联ID为 <s:property value="view.viewId"/>，地址为 /view_integration.action?domain.domainId=菜单ID)</td></tr>
</table>
<a href="<%=request.getContextPath()%>/view_edit.action?view.viewId=<s:property value="view.viewId"/>">修改</a>
</body></html>
