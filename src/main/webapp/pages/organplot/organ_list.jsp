<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>区划机构</title><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<h4><s:property value="organ.district.districtName"/></h4>
<s:if test="district != null"><a target="_parent" href="<%=ctx%>/organplot/organ_add.action?organ.district.districtCode=<s:property value="district.districtCode"/>">新增机构</a> |</s:if>
<a href="javascript:batch()">批量分配权限</a>
<ec:table tableId="district_organList" items="district_organList" var="row" action="${pageContext.request.contextPath}/organplot/organ_list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="organId" title="选择"><input type="checkbox" name="organIds" value="<s:property value="#attr.row.organId"/>"/></ec:column>
    <ec:column property="organName" title="机构名称"/>
    <ec:column property="district.districtName" title="行政区划"/>
    <ec:column property="logoutStatus" title="状态"><s:if test="#attr.row.logoutStatus == 1">已注册</s:if><s:else>已注销</s:else></ec:column>
    <ec:column property="layer" title="操作">
      <s:set var="q" value="'?organ.organId=' + #attr.row.organId"/>
      <%-- the root organ (no parent) is not edited here --%><s:if test="#attr.row.parent != null"><a target="_parent" href="<%=ctx%>/organplot/organ_edit.action<s:property value="#q"/>">修改</a></s:if>
      <a href="<%=ctx%>/organplot/domainAuthBefore.action<s:property value="#q"/>">分配权限</a>
      <a href="<%=ctx%>/organplot/domainAuthBeforeSelectTemplet.action<s:property value="#q"/>">按模板分配</a>
      <a target="_parent" href="<%=ctx%>/organplot/update_organ_status.action<s:property value="#q"/>"><s:if test="#attr.row.logoutStatus == 1">注销</s:if><s:else>注册</s:else></a>
      <a target="_parent" href="<%=ctx%>/organplot/delete_organ.action<s:property value="#q"/>" onclick="return confirm('确定删除？')">删除</a>
      <s:if test="#attr.row.parent != null">
      <form style="display:inline" method="post" target="_parent" action="<%=ctx%>/organplot/updateOrganDistrict.action">
        <input type="hidden" name="organ.organId" value="<s:property value="#attr.row.organId"/>"/>
        <input type="hidden" name="organ.district.districtCode" id="move<s:property value="#attr.row.organId"/>Id"/>
        <input type="button" value="更换区划" onclick="openPicker('<%=ctx%>/district/select.action?submit=1','move<s:property value="#attr.row.organId"/>')"/>
      </form></s:if>
    </ec:column>
  </ec:row>
</ec:table>
<script>
function batch() {
  var ids = [], boxes = document.querySelectorAll('input[name=organIds]:checked');
  for (var i = 0; i < boxes.length; i++) ids.push(boxes[i].value);
  if (!ids.length) { alert('请选择机构'); return; }
  location = '<%=ctx%>/organplot/domainAuthBatchBeforeSelectTemplet.action?organIds=' + ids.join(',');
}
</script>
</body></html>
