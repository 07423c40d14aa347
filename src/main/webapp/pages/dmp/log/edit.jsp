<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改日志</title></head>
<body>
<form method="post" action="<%=ctx%>/dmp/log/edit.action">
  <s:hidden name="logEntity.id"/>
<%@ include file="fields.jspf" %>
  <input type="submit" value="保存"/> <a href="<%=ctx%>/dmp/log/list.action">返回</a>
</form>
</body></html>
