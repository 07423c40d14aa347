<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>联系人</title></head>
<body>
<form method="post" action="selectsList.action">
  <input type="hidden" name="bookList.addressBookGroup.addressBookGroupId" value="<s:property value="bookList.addressBookGroup.addressBookGroupId"/>"/>
  姓名 <s:textfield name="bookList.name"/> <input type="submit" value="查询"/>
</form>
<ec:table tableId="bookListList" items="bookListList" var="row" action="${pageContext.request.contextPath}/addressbook/list/selectsList.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="name" title="姓名"/>
    <ec:column property="mobile" title="移动电话"/>
    <ec:column property="addressBookGroup.name" title="分组"/>
    <ec:column property="addressBookListId" title="选择">
      <a href="javascript:void(0)" data-name="<s:property value="#attr.row.name"/>" data-mobile="<s:property value="#attr.row.mobile"/>"
         onclick="top.pick(this.getAttribute('data-name'), this.getAttribute('data-mobile'))">选取</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
