<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>修改行政区划</title></head>
<body>
<h3>修改行政区划 <s:property value="district.districtCode"/></h3>
<form method="post" action="<%=ctx%>/district/update.action">
<s:hidden name="district.districtCode"/>
<table>
<tr><td>区划名称*</td><td><s:textfield name="district.districtName"/></td></tr>
<tr><td>排序</td><td><s:textfield name="district.sort"/></td></tr>
<tr><td>GPS坐标</td><td><s:textfield name="district.gpsXY"/></td></tr>
</table>
<input type="submit" value="保存"/> <a href="<%=ctx%>/district/list.action">返回</a>
</form>
</body></html>
