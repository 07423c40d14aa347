<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增作业</title><script src="<%=ctx%>/pages/dmp/dmp.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/dmp/etl/add.action" onsubmit="if (document.getElementById('dbId').value) return true; alert('请选择数据库'); return false">
<%@ include file="fields.jspf" %>
  <input type="submit" value="保存"/> <a href="<%=ctx%>/dmp/etl/list.action">返回</a>
</form>
</body></html>
