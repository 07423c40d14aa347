<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><body>
<%-- In the send page's hidden frame: reads the numbers of the uploaded file into the send form. --%>
<script>
var path = '<s:property value="#request.filePath" escapeJavaScript="true"/>';
if (!path) { alert('文件上传失败'); } else {
  var x = new XMLHttpRequest();
  x.onload = function () { if (x.status == 200) parent.addMobiles(JSON.parse(x.responseText).msg); else alert('读取号码文件失败'); };
  x.open('GET', 'readMobileFile.action?path=' + encodeURIComponent('/' + path));
  x.send();
}
</script>
</body></html>
