<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增计划</title></head>
<body>
<form method="post" action="<%=ctx%>/dmp/etl/plan_add.action">
  <input type="submit" value="保存"/> <a href="<%=ctx%>/dmp/etl/plan_list.action">返回</a>
</form>
</body></html>
