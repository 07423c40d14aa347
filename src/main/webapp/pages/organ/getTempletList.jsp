<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>权限模板</title></head>
<body>
<%@ include file="/pages/organ/messages.jspf" %>
<a href="<%=ctx%>/organ/addTemplet.action">新增权限模板</a>
<ec:table tableId="templetList" items="list" var="row" action="${pageContext.request.contextPath}/organ/getTempletList.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="templetName" title="模板名称"/>
    <ec:column property="templetOrganLevel" title="适用机构级别"/>
    <ec:column property="templetId" title="操作">
      <s:set var="q" value="'?templet.templetId=' + #attr.row.templetId"/>
      <a href="<%=ctx%>/organ/editTemplet.action<s:property value="#q"/>">修改</a>
      <a href="<%=ctx%>/organ/doTempletdomainAuthBefore.action<s:property value="#q"/>">绑定资源</a>
      <a href="<%=ctx%>/organ/deleteTemplet.action<s:property value="#q"/>" onclick="return confirm('确定删除？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
