<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>提醒</title></head>
<body>
<% String c = request.getContextPath(); %>
<table border="1">
<tr><th>提醒内容</th><td><s:property value="warning.note"/></td></tr>
<tr><th>开始日期</th><td><s:date name="warning.startDate" format="yyyy-MM-dd"/></td></tr>
<tr><th>结束日期</th><td><s:date name="warning.endDate" format="yyyy-MM-dd"/></td></tr>
<tr><th>链接</th><td><s:property value="warning.url"/></td></tr>
<tr><th>状态</th><td><s:property value="warning.status == 1 ? '启用' : '停用'"/></td></tr>
<tr><th>创建时间</th><td><s:date name="warning.createTime" format="yyyy-MM-dd HH:mm"/></td></tr>
</table>
<a href="<%=c%>/jbpm/warning/list.action">返回</a>
</body></html>
