<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>自定义表单</title></head>
<body>
<p>表单的页面由它的模板生成：在“模板”中编写 FreeMarker 模板，在表单中选择它，打开表单即按模板生成页面。</p>
<a href="<%=ctx%>/form_main.action">表单</a>
</body></html>
