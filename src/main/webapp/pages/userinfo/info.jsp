<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>人员信息</title></head>
<body>
<% String c = request.getContextPath(); %>
<s:if test="userInfo.photo != null"><img src="<%=c%>/<s:property value="userInfo.photo.filePath"/>" height="120"/></s:if>
<table>
  <tr><td>姓名</td><td><s:property value="userInfo.name"/></td><td>英文名</td><td><s:property value="userInfo.englishName"/></td></tr>
  <tr><td>用户名</td><td><s:property value="userInfo.user.userName"/></td><td>单位</td><td><s:property value="userInfo.organ.organName"/></td></tr>
  <tr><td>部门</td><td><s:property value="userInfo.department.departmentName"/></td><td>岗位</td><td><s:property value="userInfo.post.postName"/></td></tr>
  <tr><td>性别</td><td><s:property value="code.sex[userInfo.sex]"/></td><td>出生日期</td><td><s:date name="userInfo.birthDate" format="yyyy-MM-dd"/></td></tr>
  <tr><td>民族</td><td><s:property value="code.nation[userInfo.nation]"/></td><td>政治面貌</td><td><s:property value="code.polity[userInfo.polity]"/></td></tr>
  <tr><td>学历</td><td><s:property value="code.learningLevel[userInfo.learningLevel.toString()]"/></td><td>学位</td><td><s:property value="code.degree[userInfo.degree.toString()]"/></td></tr>
  <tr><td>身份证号</td><td><s:property value="userInfo.identityCard"/></td><td>员工编号</td><td><s:property value="userInfo.empCode"/></td></tr>
  <tr><td>职务</td><td><s:property value="userInfo.duty"/></td><td>专业</td><td><s:property value="userInfo.specialty"/></td></tr>
  <tr><td>电话</td><td><s:property value="userInfo.phone"/></td><td>手机</td><td><s:property value="userInfo.mobile"/></td></tr>
  <tr><td>电子邮件</td><td><s:property value="userInfo.email"/></td><td>排序号</td><td><s:property value="userInfo.orderNo"/></td></tr>
  <tr><td>现住址</td><td colspan="3"><s:property value="userInfo.nowAddress"/></td></tr>
  <tr><td>备注</td><td colspan="3"><s:property value="userInfo.remark"/></td></tr>
</table>
<a href="<%=c%>/userinfo/edit.action?userInfo.userInfoId=<s:property value="userInfo.userInfoId"/>">编辑</a>
<a href="<%=c%>/userinfo/list.action">返回</a>
</body></html>
