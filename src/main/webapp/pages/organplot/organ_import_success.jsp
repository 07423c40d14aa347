<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>导入组织机构</title></head>
<body>
<h3>导入结果</h3>
<%@ include file="/pages/organ/messages.jspf" %>
<a href="<%=ctx%>/organplot/importOrgan.action">继续导入</a> | <a href="<%=ctx%>/organplot/list.action">行政区划机构</a>
</body></html>
