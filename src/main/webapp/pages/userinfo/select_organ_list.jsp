<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %>
<!DOCTYPE html>
<html><head><title>选择单位</title><script src="<%=request.getContextPath()%>/pages/user/pick.js"></script></head>
<body>
<input type="button" value="确定" onclick="pickChecked()"/>
<ec:table tableId="organList" items="organList" var="row" action="${pageContext.request.contextPath}/userinfo/select_organ_list.action?single=${param.single}&organ.district.districtCode=${organ.district.districtCode}"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="organId" title="选择"><input type="${param.single == '1' ? 'radio' : 'checkbox'}" name="pick" value="${row.organId}" title="${row.organName}"/></ec:column>
    <ec:column property="organName" title="单位名称"/>
  </ec:row>
</ec:table>
</body></html>
