<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>岗位管理</title></head>
<body>
<%@ include file="/pages/organ/messages.jspf" %>
<form method="post" action="<%=ctx%>/post/list.action">
  岗位名称 <s:textfield name="post.postName"/> <input type="submit" value="查询"/> <a href="<%=ctx%>/post/add.action">新增岗位</a>
</form>
<form name="postListForm" id="postListForm" method="post" action="<%=ctx%>/post/delete.action" onsubmit="return confirm('确定删除所选岗位？')">
<ec:table tableId="postList" items="postList" var="row" form="postListForm" action="${pageContext.request.contextPath}/post/list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="postId" title="选择"><input type="checkbox" name="ids" value="<s:property value="#attr.row.postId"/>"/></ec:column>
    <ec:column property="postName" title="岗位名称"/>
    <ec:column property="organ.organName" title="所属机构"/>
    <ec:column property="department.departmentName" title="所属部门"/>
    <ec:column property="postDuty" title="岗位职责"/>
    <ec:column property="createTime" title="操作"><a href="<%=ctx%>/post/edit.action?post.postId=<s:property value="#attr.row.postId"/>">修改</a></ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
