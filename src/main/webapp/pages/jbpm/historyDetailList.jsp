<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>办理意见</title></head>
<body>
<table border="1">
<tr><th>办理人</th><th>时间</th><th>意见</th></tr>
<s:iterator value="historyDetailList">
<tr><td><s:property value="userId"/></td><td><s:date name="time" format="yyyy-MM-dd HH:mm"/></td><td><s:property value="message"/></td></tr>
</s:iterator>
</table>
</body></html>
