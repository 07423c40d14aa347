<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>选择岗位</title><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<%@ include file="/pages/organ/messages.jspf" %>
<form method="post" action="<%=ctx%>/post/select.action">
<input type="hidden" name="target" value="<s:property value="#parameters.target"/>"/>
  岗位名称 <s:textfield name="post.postName"/> <input type="submit" value="查询"/>
  <a href="<%=ctx%>/post/selectAdd.action?target=<s:property value="#parameters.target"/>">补充岗位</a>
</form>
<ec:table tableId="postList" items="postList" var="row" action="${pageContext.request.contextPath}/post/select.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="postName" title="岗位名称">
      <a href="javascript:void(0)" data-id="<s:property value="#attr.row.postId"/>" onclick="pickInto('<s:property value="#parameters.target"/>', this.getAttribute('data-id'), this.textContent)"><s:property value="#attr.row.postName"/></a>
    </ec:column>
    <ec:column property="organ.organName" title="所属机构"/>
    <ec:column property="department.departmentName" title="所属部门"/>
  </ec:row>
</ec:table>
</body></html>
