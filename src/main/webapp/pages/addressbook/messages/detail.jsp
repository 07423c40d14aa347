<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>短信详情</title></head>
<body>
<h3>短信详情</h3>
<table>
<tr><td>内容</td><td><s:property value="messages.content"/></td></tr>
<tr><td>方式</td><td><s:property value="messages.sendType == 2 ? '定时' : messages.sendType == 3 ? '回复' : '即时'"/></td></tr>
<tr><td>发送时间</td><td><s:date name="messages.sendTime" format="yyyy-MM-dd HH:mm:ss"/></td></tr>
<tr><td>接收人</td><td><s:iterator value="messages.informationCentres"><s:property value="addressBookList.name"/>（<s:property value="addressBookList.mobile"/>）<br/></s:iterator></td></tr>
</table>
<a href="replyDetail.action?messages.messagesId=<s:property value="messages.messagesId"/>">回复</a> <a href="javascript:history.back()">返回</a>
</body></html>
