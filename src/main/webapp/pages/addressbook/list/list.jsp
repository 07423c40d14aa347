<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>联系人列表</title></head>
<body>
<%@ include file="../messages.jspf" %>
<s:set var="groupId" value="bookList.addressBookGroup.addressBookGroupId"/>
<form method="post" action="list.action">
  <input type="hidden" name="bookList.addressBookGroup.addressBookGroupId" value="<s:property value="#groupId"/>"/>
  姓名 <s:textfield name="bookList.name"/> 分组 <s:textfield name="bookList.addressBookGroup.name"/> <input type="submit" value="查询"/>
  <s:if test="#groupId != null && #groupId != ''"><a href="add.action?bookList.addressBookGroup.addressBookGroupId=<s:property value="#groupId"/>">新增联系人</a></s:if>
  <s:else>（在左侧选择分组后可新增联系人）</s:else>
  <a href="importBookList.action">导入联系人</a>
</form>
<form id="bookListForm" method="post" action="delete.action" onsubmit="var c=[];for(var e of this.querySelectorAll('input[name=ids]:checked'))c.push(e.value);this.deleteIds.value=c.join(',');return c.length>0&&confirm('确定删除所选联系人？')">
<input type="hidden" name="deleteIds"/>
<ec:table tableId="bookListList" items="bookListList" var="row" form="bookListForm" action="${pageContext.request.contextPath}/addressbook/list/list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="addressBookListId" title="选择"><input type="checkbox" name="ids" value="<s:property value="#attr.row.addressBookListId"/>"/></ec:column>
    <ec:column property="name" title="姓名"/>
    <ec:column property="mobile" title="移动电话"/>
    <ec:column property="addressBookGroup.name" title="分组"/>
    <ec:column property="tel" title="办公电话"/>
    <ec:column property="organ" title="单位"/>
    <ec:column property="duty" title="职务"/>
    <ec:column property="sort" title="操作">
      <a href="detail.action?bookList.addressBookListId=<s:property value="#attr.row.addressBookListId"/>">详情</a>
      <a href="edit.action?bookList.addressBookListId=<s:property value="#attr.row.addressBookListId"/>">修改</a>
    </ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
