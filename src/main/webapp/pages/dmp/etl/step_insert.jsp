<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增步骤</title><script src="<%=ctx%>/pages/dmp/dmp.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/dmp/etl/step_add.action">
<%@ include file="step_fields.jspf" %>
  <input type="submit" value="保存"/> <a href="<%=ctx%>/dmp/etl/step_list.action">返回</a>
</form>
</body></html>
