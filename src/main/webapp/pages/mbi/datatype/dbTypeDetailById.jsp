<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>数据库配置</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<h3>数据库配置</h3>
<table>
<tr><td>配置名称</td><td><s:property value="detail.detailName"/></td></tr>
<tr><td>数据库类型</td><td><s:property value="detail.dataBaseType.typeName"/></td></tr>
<tr><td>驱动</td><td><s:property value="detail.driver"/></td></tr>
<tr><td>连接地址</td><td><s:property value="detail.connectionAddress"/></td></tr>
<tr><td>用户名</td><td><s:property value="detail.connectionUserName"/></td></tr>
<tr><td>是否启用</td><td><s:property value='detail.isAvailable == "1" ? "是" : "否"'/></td></tr>
<tr><td>备注</td><td><s:property value="detail.remark"/></td></tr>
</table>
<a href="getDataBaseTypeDetailPageList.action">返回</a>
</body></html>
