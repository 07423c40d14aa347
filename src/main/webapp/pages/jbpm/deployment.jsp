<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>流程部署</title></head>
<body>
<% String c = request.getContextPath(); %>
<h3>流程部署</h3>
<p>上传流程包: 把 *.jpdl.xml 与 *.png 压缩成 zip 文件。</p>
<form method="post" enctype="multipart/form-data" action="<%=c%>/jbpm/jbpm/jbpm_saveDeployment.action">
  <input type="file" name="file"/> <input type="submit" value="部署"/>
</form>
<a href="<%=c%>/jbpm/jbpm/jbpm_deploymentList.action">部署管理</a>
<a href="<%=c%>/jbpm/jbpm/jbpm_processDesigner.action">流程设计器</a>
</body></html>
