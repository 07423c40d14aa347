<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>附件</title></head>
<body>
<h3>附件 <s:property value="accessory.fileName"/></h3>
<table>
<tr><td>附件类型</td><td><s:property value="accessory.accessoryType"/></td></tr>
<tr><td>内容类型</td><td><s:property value="accessory.fileContentType"/></td></tr>
<tr><td>大小(字节)</td><td><s:property value="accessory.fileLength"/></td></tr>
<tr><td>文件</td><td><a href="<%=ctx%>/<s:property value="accessory.filePath"/>"><s:property value="accessory.filePath"/></a></td></tr>
</table>
<a href="<%=ctx%>/accessory/list.action">返回</a>
</body></html>
