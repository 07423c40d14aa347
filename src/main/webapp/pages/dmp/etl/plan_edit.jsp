<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改计划</title></head>
<body>
<%@ include file="step_table.jspf" %>
<form method="post" action="<%=ctx%>/dmp/etl/plan_edit.action">
  <s:hidden name="etlStepConfig.id"/>
  <input type="submit" value="保存"/> <a href="<%=ctx%>/dmp/etl/plan_list.action">返回</a>
</form>
</body></html>
