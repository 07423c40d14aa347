<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改数据同步</title></head>
<body>
<form method="post" action="<%=ctx%>/dmp/synchronous/synchronous_edit.action">
  <s:hidden name="dateOperation.id"/>
  <input type="submit" value="保存"/> <a href="<%=ctx%>/dmp/synchronous/synchronous_list.action">返回</a>
</form>
</body></html>
