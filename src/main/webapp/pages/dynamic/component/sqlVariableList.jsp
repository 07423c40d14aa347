<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- The variables (:name) of an SQL view's statement; 选择 hands one to the opener. --%>
<!DOCTYPE html>
<html><head><title>SQL视图的变量</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<h3><s:property value="view.viewName"/>：变量</h3>
<ul>
  <s:iterator value="variableNameList" var="v">
  <li><s:property value="#v"/> <a href="#" onclick="choose('${param.pick}', this.title, this.title); return false;" title="<s:property value="#v"/>">选择</a></li>
  </s:iterator>
</ul>
</body></html>
