<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>组织机构</title><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/district/organ_list_content.action">
  <input type="hidden" name="target" value="<s:property value="#parameters.target"/>"/>
  <s:if test="district != null"><s:hidden name="district.districtCode"/></s:if>
  机构名称 <s:textfield name="organ.organName"/> <input type="submit" value="查询"/>
  <input type="button" value="确定所选" onclick="pickAll()"/>
</form>
<ec:table tableId="organList" items="organList" var="row" action="${pageContext.request.contextPath}/district/organ_list_content.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="organId" title="选择"><input type="checkbox" name="picked" value="<s:property value="#attr.row.organId"/>" data-name="<s:property value="#attr.row.organName"/>"/></ec:column>
    <ec:column property="organName" title="机构名称"/>
    <ec:column property="district.districtName" title="行政区划"/>
  </ec:row>
</ec:table>
<script>
// The chosen organs go to the opener as comma separated ids and names.
function pickAll() {
  var ids = [], names = [], boxes = document.querySelectorAll('input[name=picked]:checked');
  for (var i = 0; i < boxes.length; i++) { ids.push(boxes[i].value); names.push(boxes[i].getAttribute('data-name')); }
  pickInto('<s:property value="#parameters.target"/>', ids.join(','), names.join(','));
}
</script>
</body></html>
