<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>公告</title></head>
<body>
<%@ include file="/pages/organ/messages.jspf" %>
<h3>公告</h3>
<table>
<tr><td>内容</td><td><s:property value="placard.content"/></td></tr>
<tr><td>类型</td><td><s:property value="placard.placardType"/></td></tr>
<tr><td>排序</td><td><s:property value="placard.sort"/></td></tr>
<tr><td>状态</td><td><s:if test="placard.isUse == 1">启用</s:if><s:else>停用</s:else></td></tr>
<tr><td>发布人</td><td><s:property value="placard.issuePerson.userName"/></td></tr>
<tr><td>发布时间</td><td><s:date name="placard.createTime" format="yyyy-MM-dd HH:mm"/></td></tr>
</table>
<a href="<%=ctx%>/placard/list.action">返回</a>
</body></html>
