<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- The buttons of a view's page (their script runs on a click); a save replaces them all. --%>
<!DOCTYPE html>
<html><head><title>视图按钮</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<h3><s:property value="view.viewName"/>：按钮</h3>
<form method="post" action="<%=ctx%>/viewButton_<s:property value="view.queryType == 2 ? 'sqlViewSave' : 'save'"/>.action">
<s:hidden name="view.viewId"/>
<table id="buttons"><tr><th>名称</th><th>类型</th><th>顺序</th><th>脚本</th><th>说明</th>
  <th><a href="#" onclick="addViewButton(); return false;">添加按钮</a></th></tr></table>
<input type="submit" value="保存"/>
</form>
<script>
<s:iterator value="viewButtonList" var="b">
addViewButton('<s:property value="#b.buttonName" escapeHtml="false" escapeJavaScript="true"/>', '<s:property value="#b.buttonType" escapeHtml="false" escapeJavaScript="true"/>',
    '<s:property value="#b.sort"/>', '<s:property value="#b.jscontent" escapeHtml="false" escapeJavaScript="true"/>', '<s:property value="#b.description" escapeHtml="false" escapeJavaScript="true"/>');
</s:iterator>
</script>
</body></html>
