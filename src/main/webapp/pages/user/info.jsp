<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>用户信息</title></head>
<body>
<table>
  <tr><td>用户名</td><td><s:property value="user.userName"/></td></tr>
  <tr><td>姓名</td><td><s:property value="user.userInfo.name"/></td></tr>
  <tr><td>单位</td><td><s:property value="user.organ.organName"/></td></tr>
  <tr><td>状态</td><td><s:property value="user.status == 1 ? '启用' : '停用'"/></td></tr>
  <tr><td>角色</td><td><s:iterator value="user.roles"><s:property value="roleChineseName"/> </s:iterator></td></tr>
  <tr><td>创建时间</td><td><s:date name="user.createTime" format="yyyy-MM-dd HH:mm"/></td></tr>
</table>
<a href="<%=request.getContextPath()%>/user/edit.action?user.userId=<s:property value="user.userId"/>">编辑</a>
<a href="<%=request.getContextPath()%>/user/list.action">返回</a>
</body></html>
