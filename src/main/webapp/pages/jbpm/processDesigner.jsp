<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>流程设计器</title></head>
<body>
<% String c = request.getContextPath(); %>
<%-- runProcessDesigner starts the desktop process designer installed on the server
     (C:\workflow\env\eclipse\eclipse.exe). --%>
<p>流程文件(*.jpdl.xml)与流程图(*.png)在流程设计器中绘制, 压缩成 zip 后在"流程部署"中上传。</p>
<a href="<%=c%>/jbpm/jbpm/jbpm_runProcessDesigner.action">启动流程设计器</a>
<a href="<%=c%>/jbpm/jbpm/jbpm_deployment.action">流程部署</a>
</body></html>
