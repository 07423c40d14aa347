<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>分组列表</title></head>
<body>
<s:set var="current" value="bookGroup.addressBookGroupId == null || bookGroup.addressBookGroupId == '' ? '1' : bookGroup.addressBookGroupId"/>
<form method="post" action="bookGroupList.action">
  <input type="hidden" name="bookGroup.addressBookGroupId" value="<s:property value="bookGroup.addressBookGroupId"/>"/>
  分组名称 <s:textfield name="bookGroup.name"/> <input type="submit" value="查询"/>
  <a href="bookGroupAdd.action?bookGroup.addressBookGroupId=<s:property value="#current"/>">新增子分组</a>
</form>
<ec:table tableId="bookGroupList" items="bookGroupList" var="row" action="${pageContext.request.contextPath}/addressbook/group/bookGroupList.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="addressBookGroupId" title="选择"><input type="checkbox" name="ids" value="<s:property value="#attr.row.addressBookGroupId"/>"/></ec:column>
    <ec:column property="name" title="分组名称"/>
    <ec:column property="description" title="描述"/>
    <ec:column property="createTime" title="创建时间" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="layer" title="操作">
      <a href="bookGroupDetail.action?bookGroup.addressBookGroupId=<s:property value="#attr.row.addressBookGroupId"/>">详情</a>
      <a href="bookGroupEdit.action?bookGroup.addressBookGroupId=<s:property value="#attr.row.addressBookGroupId"/>">修改</a>
    </ec:column>
  </ec:row>
</ec:table>
<input type="button" value="删除所选" onclick="var c=[];for(var e of document.querySelectorAll('input[name=ids]:checked'))c.push(e.value);
  if(c.length&&confirm('确定删除所选分组？'))parent.location.href='bookGroupDelete.action?deleteIds='+encodeURIComponent(c.join(','))"/>
</body></html>
