<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>主题分类</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<h3>主题分类</h3>
<table>
<tr><td>主题名称</td><td><s:property value="subjectType.subjectTypeName"/></td></tr>
<tr><td>上级主题</td><td><s:property value="subjectType.parent.subjectTypeName"/></td></tr>
<tr><td>层次码</td><td><s:property value="subjectType.layer"/></td></tr>
<tr><td>排序</td><td><s:property value="subjectType.sort"/></td></tr>
<tr><td>数据库配置</td><td><s:property value="subjectType.dataBaseTypeDetail.detailName"/></td></tr>
<tr><td>描述</td><td><s:property value="subjectType.description"/></td></tr>
</table>
<a href="main.action">返回</a>
</body></html>
