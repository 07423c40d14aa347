<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>短信接口</title></head>
<body>
<%@ include file="../messages.jspf" %>
<form method="post" action="smsApiList.action">
  机构 <s:textfield name="smsApi.organ.organName"/> 帐号 <s:textfield name="smsApi.apiUserName"/>
  <input type="submit" value="查询"/> <a href="addSmsApi.action">新增</a>
</form>
<ec:table tableId="smsApiList" items="smsApiList" var="row" action="${pageContext.request.contextPath}/addressbook/messages/smsApiList.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="organ.organName" title="机构"/>
    <ec:column property="apiUserName" title="网关帐号"/>
    <ec:column property="createTime" title="创建时间" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="smsApiId" title="操作">
      <a href="editSmsApi.action?smsApi.smsApiId=<s:property value="#attr.row.smsApiId"/>">修改/余额</a>
      <a href="deleteSmsApi.action?smsApi.smsApiId=<s:property value="#attr.row.smsApiId"/>" onclick="return confirm('确定删除？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
