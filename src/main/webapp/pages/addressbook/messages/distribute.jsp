<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>批量发送</title></head>
<body>
<h3>批量发送</h3>
<p>上传文本文件（UTF-8），每行一条：“手机号,内容”；只有手机号的行发送下面的内容。</p>
<form method="post" action="distributing.action" enctype="multipart/form-data">
<table>
<tr><td>文件*</td><td><input type="file" name="file" accept=".txt,.csv"/></td></tr>
<tr><td>内容</td><td><textarea name="messages.content" rows="4" cols="60"></textarea></td></tr>
<tr><td>发送方式</td><td><label><input type="radio" name="messages.sendType" value="1" checked/>即时</label>
  <label><input type="radio" name="messages.sendType" value="2"/>定时</label>
  <input type="datetime-local" step="1" name="messages.sendTime"/></td></tr>
</table>
<input type="submit" value="发送"/>
</form>
</body></html>
