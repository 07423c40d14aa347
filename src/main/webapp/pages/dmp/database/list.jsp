<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>数据库配置</title></head>
<body>
<%@ include file="/pages/dmp/messages.jspf" %>
<form method="post" action="<%=ctx%>/dmp/database/list.action">
  数据源 <s:textfield name="dataBaseConfig.dataSourcesConfig.dataName" size="10"/> 数据库名 <s:textfield name="dataBaseConfig.dataName" size="10"/>
  状态 <s:select name="dataBaseConfig.isStart" list="#{'1':'启动','0':'关闭'}" headerKey="" headerValue="全部"/>
  操作月份(yyyy-MM) <s:textfield name="dataBaseConfig.operateDateStr" size="8"/>
  <input type="submit" value="查询"/> <a href="<%=ctx%>/dmp/database/insert.action">新增数据库配置</a>
</form>
<form name="listForm" id="listForm" method="post" action="<%=ctx%>/dmp/database/delete.action" onsubmit="return this.querySelector('input[name=ids]:checked')!=null">
<ec:table tableId="list" items="list" var="row" form="listForm" action="${pageContext.request.contextPath}/dmp/database/list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="id" title="选择"><input type="checkbox" name="ids" value="<s:property value="#attr.row.id"/>"/></ec:column>
    <ec:column property="dataName" title="数据库名"/>
    <ec:column property="dataSourcesConfig.dataName" title="数据源"/>
    <ec:column property="linkAddress" title="连接地址"/>
    <ec:column property="dataLinkName" title="用户名"/>
    <ec:column property="isStart" title="状态"><s:if test="#attr.row.isStart == 1">启动</s:if><s:else>关闭</s:else></ec:column>
    <ec:column property="operateDate" title="操作时间" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="description" title="操作">
      <a href="<%=ctx%>/dmp/database/queryDetail.action?dataBaseConfig.id=<s:property value="#attr.row.id"/>">详细</a>
      <a href="<%=ctx%>/dmp/database/queryDetail.action?pageType=1&dataBaseConfig.id=<s:property value="#attr.row.id"/>">修改</a>
    </ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选" onclick="return confirm('确定删除所选数据库配置？')"/>
<input type="submit" value="启动所选" formaction="<%=ctx%>/dmp/database/start.action?pageType=1"/>
<input type="submit" value="关闭所选" formaction="<%=ctx%>/dmp/database/close.action?pageType=0"/>
</form>
</body></html>
