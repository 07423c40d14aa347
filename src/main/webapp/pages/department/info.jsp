<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>部门</title></head>
<body>
<h3><s:property value="department.departmentName"/></h3>
<table>
<tr><td>简称</td><td><s:property value="department.departmentShortName"/></td></tr>
<tr><td>部门代码</td><td><s:property value="department.departmentCode"/></td></tr>
<tr><td>所属机构</td><td><s:property value="department.organ.organName"/></td></tr>
<tr><td>上级部门</td><td><s:property value="department.parent.departmentName"/></td></tr>
<tr><td>负责人</td><td><s:property value="department.departmentManager.userName"/></td></tr>
<tr><td>排序</td><td><s:property value="department.sort"/></td></tr>
<tr><td>部门职责</td><td><s:property value="department.departmentDuty"/></td></tr>
<tr><td>描述</td><td><s:property value="department.description"/></td></tr>
</table>
<a href="<%=ctx%>/department/list_content.action">返回</a>
</body></html>
