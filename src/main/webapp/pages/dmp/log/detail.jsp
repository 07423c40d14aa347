<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>日志详细</title></head>
<body>
<table border="1">
  <tr><th>日志内容</th><td><s:property value="logEntity.message"/></td></tr>
  <tr><th>结果</th><td><s:if test="logEntity.start == 1">成功</s:if><s:else>失败</s:else></td></tr>
  <tr><th>类型</th><td><s:property value="logEntity.logType"/></td></tr>
  <tr><th>备注</th><td><s:property value="logEntity.remarks"/></td></tr>
  <tr><th>时间</th><td><s:date name="logEntity.operateDate" format="yyyy-MM-dd HH:mm:ss"/></td></tr>
</table>
<a href="<%=ctx%>/dmp/log/list.action">返回</a>
</body></html>
