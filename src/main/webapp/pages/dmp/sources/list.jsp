<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>数据源配置</title></head>
<body>
<%@ include file="/pages/dmp/messages.jspf" %>
<form method="post" action="<%=ctx%>/dmp/sources/list.action">
  数据源名称 <s:textfield name="dataSourcesConfig.dataName"/> 操作月份(yyyy-MM) <s:textfield name="dataSourcesConfig.operateDateStr"/>
  <input type="submit" value="查询"/> <a href="<%=ctx%>/dmp/sources/insert.action">新增数据源</a>
</form>
<form name="listForm" id="listForm" method="post" action="<%=ctx%>/dmp/sources/delete.action" onsubmit="return this.querySelector('input[name=ids]:checked')!=null&&confirm('确定删除所选数据源？')">
<ec:table tableId="list" items="list" var="row" form="listForm" action="${pageContext.request.contextPath}/dmp/sources/list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="id" title="选择"><input type="checkbox" name="ids" value="<s:property value="#attr.row.id"/>"/></ec:column>
    <ec:column property="dataName" title="数据源名称"/>
    <ec:column property="drive" title="驱动"/>
    <ec:column property="linkAddress" title="连接地址"/>
    <ec:column property="version" title="版本"/>
    <ec:column property="operateDate" title="操作时间" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="description" title="操作">
      <a href="<%=ctx%>/dmp/sources/queryDetail.action?dataSourcesConfig.id=<s:property value="#attr.row.id"/>">详细</a>
      <a href="<%=ctx%>/dmp/sources/queryDetail.action?pageType=1&dataSourcesConfig.id=<s:property value="#attr.row.id"/>">修改</a>
    </ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
