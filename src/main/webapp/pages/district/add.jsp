<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增行政区划</title></head>
<body>
<h3>在 <s:property value="parentDistrict.districtName"/> 下新增行政区划</h3>
<form method="post" action="<%=ctx%>/district/save.action">
<input type="hidden" name="district.pid.districtCode" value="<s:property value="parentDistrict.districtCode"/>"/>
<table>
<tr><td>区划代码*</td><td><input type="text" name="district.districtCode"/></td></tr>
<tr><td>区划名称*</td><td><input type="text" name="district.districtName"/></td></tr>
<tr><td>排序</td><td><input type="text" name="district.sort" value="0"/></td></tr>
<tr><td>GPS坐标</td><td><input type="text" name="district.gpsXY"/></td></tr>
</table>
<input type="submit" value="保存"/> <a href="<%=ctx%>/district/list.action">返回</a>
</form>
</body></html>
