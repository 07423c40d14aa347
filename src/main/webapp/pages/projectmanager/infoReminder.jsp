<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>提示</title></head>
<body>
<%-- The project interceptor refused a screen that only the project's managers (member type 1) may use. --%>
<p>您在当前项目中没有使用此功能的权限。</p>
<a href="javascript:history.back()">返回</a>
</body></html>
