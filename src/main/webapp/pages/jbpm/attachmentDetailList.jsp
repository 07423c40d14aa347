<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>附件</title></head>
<body>
<% String c = request.getContextPath(); %>
<table border="1">
<tr><th>文件</th><th>大小</th><th>上传时间</th><th></th></tr>
<s:iterator value="attachmentList">
<tr><td><s:property value="attachName"/></td><td><s:property value="attachSize"/></td><td><s:date name="createTime" format="yyyy-MM-dd HH:mm"/></td>
  <td><a href="<%=c%>/jbpm/jbpm/jbpm_download.action?attachment.attachId=<s:property value="attachId"/>">下载</a>
    <a href="<%=c%>/jbpm/jbpm/jbpm_deleteAttachment.action?attachment.attachId=<s:property value="attachId"/>&amp;taskId=<s:property value="taskId"/>" onclick="return confirm('删除附件？')">删除</a></td></tr>
</s:iterator>
</table>
</body></html>
