<%@ page contentType="text/html;charset=UTF-8" %><% String ctx = request.getContextPath(); %>
<!DOCTYPE html>
<html><head><title>代码生成 - 修改</title></head>
<body>
<h3>代码生成 - 修改</h3>
<form method="post" action="<%=ctx%>/generator/editting.action"><input type="submit" value="保存"/></form>
<p><a href="<%=ctx%>/generator/list.action">返回</a></p>
</body></html>
