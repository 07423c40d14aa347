<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>数据源详细</title></head>
<body>
<table border="1">
  <tr><th>数据源名称</th><td><s:property value="dataSourcesConfig.dataName"/></td></tr>
  <tr><th>驱动类</th><td><s:property value="dataSourcesConfig.drive"/></td></tr>
  <tr><th>连接地址</th><td><s:property value="dataSourcesConfig.linkAddress"/></td></tr>
  <tr><th>版本</th><td><s:property value="dataSourcesConfig.version"/></td></tr>
  <tr><th>描述</th><td><s:property value="dataSourcesConfig.description"/></td></tr>
  <tr><th>操作时间</th><td><s:date name="dataSourcesConfig.operateDate" format="yyyy-MM-dd HH:mm"/></td></tr>
</table>
<a href="<%=ctx%>/dmp/sources/list.action">返回</a>
</body></html>
