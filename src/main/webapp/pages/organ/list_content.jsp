<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>组织机构</title></head>
<body>
<form method="post" action="<%=ctx%>/organ/list_content.action">
  机构名称 <s:textfield name="organ.organName"/> <input type="submit" value="查询"/>
  <a href="<%=ctx%>/organ/list_content.action">全部</a> | <a href="<%=ctx%>/organ/add.action">新增机构</a>
</form>
<ec:table tableId="organList" items="organList" var="row" action="${pageContext.request.contextPath}/organ/list_content.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" showExports="false">
  <ec:row>
    <ec:column property="organName" title="机构名称"/>
    <ec:column property="organShortName" title="简称"/>
    <ec:column property="layer" title="层级编码"/>
    <ec:column property="logoutStatus" title="状态" sortable="false"><s:if test="#attr.row.logoutStatus == 1">已注册</s:if><s:else>已注销</s:else></ec:column>
    <ec:column property="organId" title="操作" sortable="false">
      <s:set var="q" value="'?organ.organId=' + #attr.row.organId"/>
      <a href="<%=ctx%>/organ/info.action<s:property value="#q"/>">查看</a>
      <a href="<%=ctx%>/organ/edit.action<s:property value="#q"/>">修改</a>
      <a href="<%=ctx%>/organ/department_list.action<s:property value="#q"/>">部门</a>
      <a href="<%=ctx%>/organ/domainAuthBefore.action<s:property value="#q"/>">分配权限</a>
      <a href="<%=ctx%>/organ/domainAuthBeforeSelectTemplet.action<s:property value="#q"/>">按模板分配</a>
      <a target="_parent" href="<%=ctx%>/organ/update_organ_status.action<s:property value="#q"/>"><s:if test="#attr.row.logoutStatus == 1">注销</s:if><s:else>注册</s:else></a>
      <a target="_parent" href="<%=ctx%>/organ/delete.action<s:property value="#q"/>" onclick="return confirm('确定删除？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
