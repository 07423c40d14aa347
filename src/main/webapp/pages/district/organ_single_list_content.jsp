<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>组织机构</title><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<form method="post" action="<%=ctx%>/district/organ_single_list_content.action">
  <input type="hidden" name="target" value="<s:property value="#parameters.target"/>"/>
  <s:if test="district != null"><s:hidden name="district.districtCode"/></s:if>
  机构名称 <s:textfield name="organ.organName"/> <input type="submit" value="查询"/>
</form>
<ec:table tableId="organList" items="organList" var="row" action="${pageContext.request.contextPath}/district/organ_single_list_content.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="organName" title="机构名称">
      <a href="javascript:void(0)" data-id="<s:property value="#attr.row.organId"/>" onclick="pickInto('<s:property value="#parameters.target"/>', this.getAttribute('data-id'), this.textContent)"><s:property value="#attr.row.organName"/></a>
    </ec:column>
    <ec:column property="district.districtName" title="行政区划"/>
  </ec:row>
</ec:table>
</body></html>
