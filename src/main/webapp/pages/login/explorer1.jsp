<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html><head><title>菜单</title></head>
<body><a target="_top" href="<%=request.getContextPath()%>/login/indexP.action?domain.domainId=">全部菜单</a></body></html>
