<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>公告管理</title></head>
<body>
<%@ include file="/pages/organ/messages.jspf" %>
<form method="post" action="<%=ctx%>/placard/list.action">
  公告内容 <s:textfield name="placard.content"/> <input type="submit" value="查询"/> <a href="<%=ctx%>/placard/add.action">新增公告</a>
</form>
<form id="ids" method="post"><input type="hidden" name="updateIds"/></form>
<ec:table tableId="placardList" items="placardList" var="row" action="${pageContext.request.contextPath}/placard/list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="placardId" title="选择"><input type="checkbox" name="picked" value="<s:property value="#attr.row.placardId"/>"/></ec:column>
    <ec:column property="content" title="公告内容"><a href="<%=ctx%>/placard/detail.action?placard.placardId=<s:property value="#attr.row.placardId"/>"><s:property value="#attr.row.content"/></a></ec:column>
    <ec:column property="placardType" title="类型"/>
    <ec:column property="sort" title="排序"/>
    <ec:column property="isUse" title="状态"><s:if test="#attr.row.isUse == 1">启用</s:if><s:else>停用</s:else></ec:column>
    <ec:column property="issuePerson.userName" title="发布人"/>
    <ec:column property="createTime" title="操作"><a href="<%=ctx%>/placard/edit.action?placard.placardId=<s:property value="#attr.row.placardId"/>">修改</a></ec:column>
  </ec:row>
</ec:table>
<input type="button" value="启用/停用所选" onclick="send('changeIsUse')"/>
<input type="button" value="删除所选" onclick="confirm('确定删除所选公告？') && send('delete')"/>
<script>
// The chosen placards go as one comma separated "updateIds".
function send(action) {
  var ids = [], boxes = document.querySelectorAll('input[name=picked]:checked');
  for (var i = 0; i < boxes.length; i++) ids.push(boxes[i].value);
  if (!ids.length) { alert('请选择公告'); return; }
  var f = document.getElementById('ids');
  f.updateIds.value = ids.join(',');
  f.action = '<%=ctx%>/placard/' + action + '.action';
  f.submit();
}
</script>
</body></html>
