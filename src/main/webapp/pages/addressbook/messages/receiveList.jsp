<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>接收人短信</title></head>
<body>
<%@ include file="../messages.jspf" %>
<form method="post" action="receiveList.action">
  接收人 <s:textfield name="infomationCentre.addressBookList.name"/> 手机号 <s:textfield name="infomationCentre.addressBookList.mobile"/>
  内容 <s:textfield name="infomationCentre.messages.content"/> <input type="submit" value="查询"/> <a href="list.action">已发短信</a>
</form>
<ec:table tableId="infomationCentreList" items="infomationCentreList" var="row" action="${pageContext.request.contextPath}/addressbook/messages/receiveList.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="addressBookList.name" title="接收人"/>
    <ec:column property="addressBookList.mobile" title="手机号"/>
    <ec:column property="messages.content" title="内容"/>
    <ec:column property="status" title="状态"><s:property value="#attr.row.status == 1 ? '已发送' : '定时待发'"/></ec:column>
    <ec:column property="gatewayTime" title="网关时间" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="informationCentreId" title="操作">
      <a href="replay.action?infomationCentre.informationCentreId=<s:property value="#attr.row.informationCentreId"/>">回复/转发</a>
      <a href="replyDetail.action?messages.messagesId=<s:property value="#attr.row.messages.messagesId"/>&mobile=<s:property value="#attr.row.addressBookList.mobile"/>">对方回复</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
