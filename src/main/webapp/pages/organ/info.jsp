<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>组织机构</title></head>
<body>
<h3><s:property value="organ.organName"/></h3>
<table>
<tr><td>简称</td><td><s:property value="organ.organShortName"/></td></tr>
<tr><td>机构代码</td><td><s:property value="organ.organCode"/></td></tr>
<tr><td>机构类型</td><td><s:property value="#{1:'保密局',2:'政府机构',3:'军工单位',4:'企业机构',5:'其它'}[organ.organType]"/></td></tr>
<tr><td>机构类别</td><td><s:property value="organ.organCategory"/></td></tr>
<tr><td>所属行业</td><td><s:property value="organ.industry.industryName"/></td></tr>
<tr><td>上级机构</td><td><s:property value="organ.parent.organName"/></td></tr>
<tr><td>所属行政区划</td><td><s:property value="organ.district.districtName"/></td></tr>
<tr><td>所在地行政区划</td><td><s:property value="organ.addressDistrict.districtName"/></td></tr>
<tr><td>地址</td><td><s:property value="organ.organAddress"/></td></tr>
<tr><td>电话区号</td><td><s:property value="organ.phoneAreaCode"/></td></tr>
<tr><td>联系人</td><td><s:property value="organ.contactPerson.userName"/></td></tr>
<tr><td>层级编码</td><td><s:property value="organ.layer"/></td></tr>
<tr><td>状态</td><td><s:if test="organ.logoutStatus == 1">已注册</s:if><s:else>已注销</s:else></td></tr>
<tr><td>简介</td><td><s:property value="organ.description"/></td></tr>
</table>
<a href="<%=ctx%>/organ/list_content.action">返回</a>
</body></html>
