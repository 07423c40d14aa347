<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>选择附件</title><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<h3>附件 <s:property value="accessory.fileName"/></h3>
<p><s:property value="accessory.filePath"/>（<s:property value="accessory.fileLength"/> 字节）</p>
<input type="button" value="选择此附件" data-id="<s:property value="accessory.accessoryId"/>" data-name="<s:property value="accessory.fileName"/>"
  onclick="pickInto('<s:property value="#parameters.target"/>', this.getAttribute('data-id'), this.getAttribute('data-name'))"/>
</body></html>
