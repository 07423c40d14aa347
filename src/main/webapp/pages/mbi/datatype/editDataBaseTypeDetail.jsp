<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改数据库配置</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<h3>修改数据库配置</h3>
<form method="post" action="updateDataBaseTypeDetail.action" onsubmit="return checkRefs(this)">
<input type="hidden" name="detail.dataBaseTypeDetailId" value="<s:property value="detail.dataBaseTypeDetailId"/>"/>
<table>
<tr><td>数据库类型</td><td><input type="hidden" name="detail.dataBaseType.dataBaseTypeId" id="typeId" title="数据库类型" data-required="1" value="<s:property value="detail.dataBaseType.dataBaseTypeId"/>"/><input type="text" id="typeIdName" readonly value="<s:property value="detail.dataBaseType.typeName"/>"/><input type="button" value="选择" onclick="pick('selectDataBaseType.action','typeId','typeIdName')"/></td></tr>
<tr><td>配置名称</td><td><input type="text" name="detail.detailName" value="<s:property value="detail.detailName"/>"/></td></tr>
<tr><td>驱动</td><td><input type="text" name="detail.driver" value="<s:property value="detail.driver"/>"/></td></tr>
<tr><td>连接地址</td><td><input type="text" name="detail.connectionAddress" value="<s:property value="detail.connectionAddress"/>" size="60"/></td></tr>
<tr><td>用户名</td><td><input type="text" name="detail.connectionUserName" value="<s:property value="detail.connectionUserName"/>"/></td></tr>
<tr><td>密码</td><td><input type="password" name="detail.connectionPassword" value="<s:property value="detail.connectionPassword"/>"/></td></tr>
<tr><td>备注</td><td><textarea name="detail.remark" rows="3" cols="40"><s:property value="detail.remark"/></textarea></td></tr>
</table>
<input type="submit" value="保存"/> <a href="getDataBaseTypeDetailPageList.action">返回</a>
</form>
</body></html>
