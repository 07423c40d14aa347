<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="ec" uri="http://www.extremecomponents.org" %><%@ taglib prefix="p" uri="/WEB-INF/platform.tld" %><%@ taglib prefix="s" uri="/struts-tags" %><% String ctx = request.getContextPath(); %>
<!DOCTYPE html>
<html><head><title>数据库元数据</title></head>
<body>
<p:stepAndOperation/>
<s:actionerror/>
<ec:table tableId="databasemetadataTableList" items="databasemetadataTableList" var="row" action="${pageContext.request.contextPath}/databaseMetaData/tableList.action" sortable="false">
  <ec:row>
    <ec:column property="name" title="表名">
      <a href="<%=ctx%>/databaseMetaData/columnList.action?tableId=${row.tableId}">${row.name}</a>
    </ec:column>
    <ec:column property="type" title="类型"/>
  </ec:row>
</ec:table>
</body></html>
