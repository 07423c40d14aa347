<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>选择联系人</title></head>
<body>
<%-- The contact picker of the send page: the contacts chosen below go into the opener's receiverNames and receiverMobiles. --%>
已选：<textarea id="chosen" rows="3" cols="60" readonly></textarea>
<input type="button" value="确定" onclick="done()"/> <input type="button" value="清空" onclick="names=[];mobiles=[];show()"/>
<iframe src="selectsMain.action" width="100%" height="480" frameborder="0"></iframe>
<script>
var names = [], mobiles = [];
function show() { document.getElementById('chosen').value = names.join(','); }
function pick(name, mobile) { if (mobiles.indexOf(mobile) < 0) { names.push(name); mobiles.push(mobile); show(); } }
function done() {
  var d = window.opener.document, m = d.getElementById('receiverMobiles'), n = d.getElementById('receiverNames');
  m.value = (m.value.trim() ? m.value.trim() + ',' : '') + mobiles.join(',');
  n.value = (n.value.trim() ? n.value.trim() + ',' : '') + names.join(',');
  window.close();
}
</script>
</body></html>
