<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>作业详细</title></head>
<body>
<table border="1">
  <tr><th>作业名称</th><td><s:property value="etlConfig.workName"/></td></tr>
  <tr><th>数据库</th><td><s:property value="etlConfig.dataBaseConfig.dataName"/></td></tr>
  <tr><th>状态</th><td><s:if test="etlConfig.isStart == 1">启动</s:if><s:else>停止</s:else></td></tr>
  <tr><th>备注</th><td><s:property value="etlConfig.remarks"/></td></tr>
  <tr><th>操作时间</th><td><s:date name="etlConfig.operateDate" format="yyyy-MM-dd HH:mm"/></td></tr>
</table>
<p>步骤（按此顺序执行）：</p>
<ol><s:iterator value="etlConfig.etlStepConfigSet"><li><s:property value="stepName"/>: <s:property value="command"/></li></s:iterator></ol>
<a href="<%=ctx%>/dmp/etl/list.action">返回</a>
</body></html>
