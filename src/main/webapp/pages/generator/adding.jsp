<%@ page contentType="text/html;charset=UTF-8" %><% String ctx = request.getContextPath(); %>
<!DOCTYPE html>
<html><head><title>代码生成 - 已新增</title></head>
<body>
<h3>代码生成 - 已新增</h3>
<p><a href="<%=ctx%>/generator/list.action">返回</a></p>
</body></html>
