<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增数据库配置</title><script src="<%=ctx%>/pages/dmp/dmp.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/dmp/database/add.action" onsubmit="if (document.getElementById('sourceId').value) return true; alert('请选择数据源'); return false">
<%@ include file="fields.jspf" %>
  <input type="submit" value="保存"/> <a href="<%=ctx%>/dmp/database/list.action">返回</a>
</form>
</body></html>
