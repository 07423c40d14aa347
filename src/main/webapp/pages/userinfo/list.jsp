<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>人员管理</title></head>
<body>
<% String c = request.getContextPath(); %>
<s:actionmessage/>
<form method="post" action="<%=c%>/userinfo/list.action">
  姓名/拼音 <input type="text" name="userInfo.name" value="<s:property value="userInfo.name"/>"/>
  岗位 <input type="text" name="userInfo.post.postName" value="<s:property value="userInfo.post.postName"/>"/>
  <input type="submit" value="查询"/>
  <a href="<%=c%>/userinfo/add.action?userInfo.name=">新增人员</a>
  <a href="<%=c%>/userinfo/importUserInfo.action">导入</a>
</form>
<jsp:include page="list_content.jsp"/>
</body></html>
