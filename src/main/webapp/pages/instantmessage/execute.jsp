<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>即时消息</title></head>
<body>
<h3>即时消息</h3>
<p>未读消息：<span id="count">-</span></p>
<script>
// Asks for the unread count now and every 30 seconds.
function listen() {
  var x = new XMLHttpRequest();
  x.onload = function () { document.getElementById('count').textContent = JSON.parse(x.responseText)[0]; };
  x.open('GET', '<%=ctx%>/instantmessage/listeningOnlySmell.action');
  x.send();
}
listen();
setInterval(listen, 30000);
</script>
</body></html>
