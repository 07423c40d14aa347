<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>ETL作业配置</title></head>
<body>
<%@ include file="/pages/dmp/messages.jspf" %>
<form method="post" action="<%=ctx%>/dmp/etl/list.action">
  作业名称 <s:textfield name="etlConfig.workName"/>
  状态 <s:select name="etlConfig.isStart" list="#{'1':'启动','0':'停止'}" headerKey="" headerValue="全部"/>
  操作月份(yyyy-MM) <s:textfield name="etlConfig.operateDateStr" size="8"/>
  <input type="submit" value="查询"/> <a href="<%=ctx%>/dmp/etl/insert.action">新增作业</a>
  <a href="<%=ctx%>/dmp/etl/step_list.action">步骤配置</a> <a href="<%=ctx%>/dmp/log/list.action">日志</a>
</form>
<form name="listForm" id="listForm" method="post" action="<%=ctx%>/dmp/etl/delete.action" onsubmit="return this.querySelector('input[name=ids]:checked')!=null">
<ec:table tableId="list" items="list" var="row" form="listForm" action="${pageContext.request.contextPath}/dmp/etl/list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="id" title="选择"><input type="checkbox" name="ids" value="<s:property value="#attr.row.id"/>"/></ec:column>
    <ec:column property="workName" title="作业名称"/>
    <ec:column property="dataBaseConfig.dataName" title="数据库"/>
    <ec:column property="isStart" title="状态"><s:if test="#attr.row.isStart == 1">启动</s:if><s:else>停止</s:else></ec:column>
    <ec:column property="operateDate" title="操作时间" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="remarks" title="操作">
      <a href="<%=ctx%>/dmp/etl/queryDetail.action?pageType=0&etlConfig.id=<s:property value="#attr.row.id"/>">详细</a>
      <a href="<%=ctx%>/dmp/etl/queryDetail.action?pageType=1&etlConfig.id=<s:property value="#attr.row.id"/>">修改</a>
      <s:url var="stepUrl" action="step_insert" namespace="/dmp/etl" escapeAmp="false"><s:param name="etlStepConfig.etlConfig.id" value="#attr.row.id"/><s:param name="etlStepConfig.etlConfig.workName" value="#attr.row.workName"/></s:url>
      <a href="<s:property value="#stepUrl"/>">新增步骤</a>
    </ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选" onclick="return confirm('确定删除所选作业？')"/>
<input type="submit" value="启动所选" formaction="<%=ctx%>/dmp/etl/start.action?pageType=1"/>
<input type="submit" value="停止所选" formaction="<%=ctx%>/dmp/etl/close.action?pageType=0"/>
</form>
</body></html>
