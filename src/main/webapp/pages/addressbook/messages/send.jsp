<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>发送短信</title></head>
<body>
<h3><s:if test="infomationCentre != null">回复/转发短信</s:if><s:else>发送短信</s:else></h3>
<p>本机构本月已发 <s:property value="#request.count"/> 条，每月可发
  <s:if test="#request.total == null">（未限定）</s:if><s:else><s:property value="#request.total"/></s:else> 条。</p>
<form method="post" action="uploadAttachment.action" enctype="multipart/form-data" target="upload">
  从号码文件（每行一个手机号）添加接收人：<input type="file" name="file" accept=".txt"/> <input type="submit" value="读取"/>
</form>
<iframe name="upload" width="0" height="0" frameborder="0"></iframe>
<form method="post" action="sending.action">
<s:if test="infomationCentre != null"><input type="hidden" name="infomationCentre.informationCentreId" value="<s:property value="infomationCentre.informationCentreId"/>"/></s:if>
<table>
<tr><td>接收人</td><td><input id="receiverNames" name="receiverNames" size="60" readonly value="<s:property value="infomationCentre.addressBookList.name"/>"/>
  <input type="button" value="从通讯录选择" onclick="window.open('../list/selectBookLists.action','picker','width=760,height=600,scrollbars=yes')"/></td></tr>
<tr><td>手机号*</td><td><textarea id="receiverMobiles" name="receiverMobiles" rows="3" cols="60"><s:property value="infomationCentre.addressBookList.mobile"/></textarea><br/>多个号码用逗号分隔</td></tr>
<tr><td>内容*</td><td><textarea name="messages.content" rows="5" cols="60"><s:property value="infomationCentre.messages.content"/></textarea>
  <s:if test="userSign != null"><br/>签名：<s:property value="userSign.sign"/>（发送时加在内容后）</s:if></td></tr>
<tr><td>发送方式</td><td><label><input type="radio" name="messages.sendType" value="1" checked/>即时</label>
  <label><input type="radio" name="messages.sendType" value="2"/>定时</label>
  <input type="datetime-local" step="1" name="messages.sendTime"/></td></tr>
</table>
<input type="submit" value="发送"/>
</form>
<script>
function addMobiles(list) {
  var m = document.getElementById('receiverMobiles'), add = list.split(',').filter(function (s) { return s.trim(); });
  m.value = (m.value.trim() ? m.value.trim() + ',' : '') + add.join(',');
}
</script>
</body></html>
