<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>数据库配置详细</title><script src="<%=ctx%>/pages/dmp/dmp.js"></script></head>
<body>
<table border="1">
  <tr><th>数据源</th><td><s:property value="dataBaseConfig.dataSourcesConfig.dataName"/></td></tr>
  <tr><th>数据库名</th><td><s:property value="dataBaseConfig.dataName"/></td></tr>
  <tr><th>驱动类</th><td><s:property value="dataBaseConfig.drive"/></td></tr>
  <tr><th>连接地址</th><td><s:property value="dataBaseConfig.linkAddress"/></td></tr>
  <tr><th>用户名</th><td><s:property value="dataBaseConfig.dataLinkName"/></td></tr>
  <tr><th>版本</th><td><s:property value="dataBaseConfig.version"/></td></tr>
  <tr><th>状态</th><td><s:if test="dataBaseConfig.isStart == 1">启动</s:if><s:else>关闭</s:else></td></tr>
  <tr><th>描述</th><td><s:property value="dataBaseConfig.description"/></td></tr>
  <tr><th>操作时间</th><td><s:date name="dataBaseConfig.operateDate" format="yyyy-MM-dd HH:mm"/></td></tr>
</table>
<form method="post" action="<%=ctx%>/dmp/database/start.action">
  <s:hidden name="ids" value="%{dataBaseConfig.id}"/>
  <input type="submit" value="启动" formaction="<%=ctx%>/dmp/database/start.action?pageType=1"/>
  <input type="submit" value="关闭" formaction="<%=ctx%>/dmp/database/close.action?pageType=0"/>
  <input type="button" value="表和字段" onclick="showTree('<%=ctx%>/dmp/synchronous/getTableOfFieldTree.action?dateOperation.sourceId=<s:property value="dataBaseConfig.id"/>', document.getElementById('tree'))"/>
  <a href="<%=ctx%>/dmp/database/list.action">返回</a>
</form>
<div id="tree"></div>
</body></html>
