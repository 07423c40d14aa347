<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>区划机构</title><script src="<%=ctx%>/pages/organ/tree.js"></script></head>
<body>
<%@ include file="/pages/organ/messages.jspf" %>
<h3><s:property value="organ.district.districtName"/> 的组织机构</h3>
<a href="<%=ctx%>/district/organ_add.action?organ.district.districtCode=<s:property value="organ.district.districtCode"/>">新增机构</a> |
<a href="<%=ctx%>/district/list.action">返回</a>
<ec:table tableId="district_organList" items="district_organList" var="row" action="${pageContext.request.contextPath}/district/organ_list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="organName" title="机构名称"/>
    <ec:column property="organShortName" title="简称"/>
    <ec:column property="organId" title="操作">
      <a href="<%=ctx%>/district/delete_organ.action?organId=<s:property value="#attr.row.organId"/>&district.districtCode=<s:property value="organ.district.districtCode"/>" onclick="return confirm('确定移出本区划？')">移出本区划</a>
      <s:if test="#attr.row.parent != null">
      <form style="display:inline" method="post" action="<%=ctx%>/district/updateOrganDistrict.action">
        <input type="hidden" name="organ.organId" value="<s:property value="#attr.row.organId"/>"/>
        <input type="hidden" name="organ.organName" value="<s:property value="#attr.row.organName"/>"/>
        <input type="hidden" name="district.districtCode" value="<s:property value="organ.district.districtCode"/>"/>
        <input type="hidden" name="organ.district.districtCode" id="move<s:property value="#attr.row.organId"/>Id"/>
        <input type="button" value="更换区划" onclick="openPicker('<%=ctx%>/district/select.action?submit=1','move<s:property value="#attr.row.organId"/>')"/>
      </form></s:if>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
