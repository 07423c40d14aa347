<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>ETL步骤配置</title></head>
<body>
<%@ include file="/pages/dmp/messages.jspf" %>
<form method="post" action="<%=ctx%>/dmp/etl/step_list.action">
  作业名称 <s:textfield name="etlStepConfig.etlConfig.workName"/> 步骤名称 <s:textfield name="etlStepConfig.stepName"/>
  操作月份(yyyy-MM) <s:textfield name="etlStepConfig.operateDateStr" size="8"/>
  <input type="submit" value="查询"/> <a href="<%=ctx%>/dmp/etl/step_insert.action">新增步骤</a> <a href="<%=ctx%>/dmp/etl/list.action">作业配置</a>
</form>
<form name="listForm" id="listForm" method="post" action="<%=ctx%>/dmp/etl/step_delete.action" onsubmit="return this.querySelector('input[name=ids]:checked')!=null&&confirm('确定删除所选步骤？')">
<ec:table tableId="list" items="list" var="row" form="listForm" action="${pageContext.request.contextPath}/dmp/etl/step_list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="id" title="选择"><input type="checkbox" name="ids" value="<s:property value="#attr.row.id"/>"/></ec:column>
    <ec:column property="stepName" title="步骤名称"/>
    <ec:column property="etlConfig.workName" title="作业"/>
    <ec:column property="operateDatabase" title="操作数据库"/>
    <ec:column property="command" title="存储过程"/>
    <ec:column property="isStart" title="状态"><s:if test="#attr.row.isStart == 1">启动</s:if><s:else>停止</s:else></ec:column>
    <ec:column property="remarks" title="操作">
      <a href="<%=ctx%>/dmp/etl/step_queryDetail.action?pageType=0&etlStepConfig.id=<s:property value="#attr.row.id"/>">详细</a>
      <a href="<%=ctx%>/dmp/etl/step_queryDetail.action?pageType=1&etlStepConfig.id=<s:property value="#attr.row.id"/>">修改</a>
    </ec:column>
  </ec:row>
</ec:table>
<input type="submit" value="删除所选"/>
</form>
</body></html>
