<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>已发短信</title></head>
<body>
<%@ include file="../messages.jspf" %>
<form method="post" action="list.action">
  内容 <s:textfield name="messages.content"/> 接收人手机号 <s:textfield name="mobile"/>
  <input type="submit" value="查询"/> <a href="send.action">发送短信</a> <a href="distribute.action">批量发送</a>
  <a href="receiveList.action">接收人短信</a> <a href="replySmsList.action">短信回复</a>
</form>
<form id="messagesForm" method="post" action="delete.action" onsubmit="var c=[];for(var e of this.querySelectorAll('input[name=ids]:checked'))c.push(e.value);this.deleteIds.value=c.join(',');return c.length>0&&confirm('确定删除所选短信？')">
<input type="hidden" name="deleteIds"/>
<ec:table tableId="messagesList" items="messagesList" var="row" form="messagesForm" action="${pageContext.request.contextPath}/addressbook/messages/list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="messagesId" title="选择"><input type="checkbox" name="ids" value="<s:property value="#attr.row.messagesId"/>"/></ec:column>
    <ec:column property="content" title="内容"/>
    <ec:column property="sendType" title="方式"><s:property value="#attr.row.sendType == 2 ? '定时' : '即时'"/></ec:column>
    <ec:column property="sendTime" title="发送时间" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="isDroped" title="接收人数"><s:property value="#attr.row.informationCentres.size"/></ec:column>
    <ec:column property="replayMobile" title="操作">
      <a href="detail.action?messages.messagesId=<s:property value="#attr.row.messagesId"/>">详情</a>
      <a href="replyDetail.action?messages.messagesId=<s:property value="#attr.row.messagesId"/>">回复</a>
    </ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
