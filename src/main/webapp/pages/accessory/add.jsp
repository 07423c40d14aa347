<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增附件</title></head>
<body>
<h3>新增附件</h3>
<form method="post" action="<%=ctx%>/accessory/save.action">
<table>
<tr><td>文件名*</td><td><s:textfield name="accessory.fileName"/></td></tr>
<tr><td>附件类型(扩展名)</td><td><s:textfield name="accessory.accessoryType"/></td></tr>
<tr><td>内容类型</td><td><s:textfield name="accessory.fileContentType"/></td></tr>
<tr><td>大小(字节)</td><td><s:textfield name="accessory.fileLength"/></td></tr>
<tr><td>文件路径(相对网站根目录)</td><td><s:textfield name="accessory.filePath"/></td></tr>
</table>
<input type="submit" value="保存"/> <a href="<%=ctx%>/accessory/list.action">返回</a>
</form>
</body></html>
