<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>新增提醒</title></head>
<body>
<% String c = request.getContextPath(); %>
<form method="post" action="<%=c%>/jbpm/warning/save.action">

  <table>
  <tr><th>提醒内容</th><td><textarea name="warning.note" required><s:property value="warning.note"/></textarea></td></tr>
  <tr><th>开始日期</th><td><input type="text" name="warning.startDate" value="<s:date name="warning.startDate" format="yyyy-MM-dd"/>"/> yyyy-MM-dd</td></tr>
  <tr><th>结束日期</th><td><input type="text" name="warning.endDate" value="<s:date name="warning.endDate" format="yyyy-MM-dd"/>"/> yyyy-MM-dd</td></tr>
  </table>
  <input type="submit" value="保存"/> <a href="<%=c%>/jbpm/warning/list.action">返回</a>
</form>
</body></html>
