<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>分组详情</title></head>
<body>
<h3>分组详情</h3>
<table>
<tr><td>分组名称</td><td><s:property value="bookGroup.name"/></td></tr>
<tr><td>上级分组</td><td><s:property value="bookGroup.addressBookGroup.name"/></td></tr>
<tr><td>描述</td><td><s:property value="bookGroup.description"/></td></tr>
<tr><td>创建机构</td><td><s:property value="bookGroup.createOrgan.organName"/></td></tr>
<tr><td>创建时间</td><td><s:date name="bookGroup.createTime" format="yyyy-MM-dd HH:mm"/></td></tr>
</table>
<a href="javascript:history.back()">返回</a>
</body></html>
