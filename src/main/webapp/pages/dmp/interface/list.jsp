<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dmp/head.jspf" %>
<!DOCTYPE html>
<html><head><title>接口管理</title><script src="<%=ctx%>/pages/dmp/dmp.js"></script></head>
<body>
<%@ include file="/pages/dmp/messages.jspf" %>
<p><a href="<%=ctx%>/dmp/interface/add.action">新增接口</a></p>
<form id="testForm" onsubmit="postJson('<%=ctx%>/dmp/interface/test.action', this, function (r) { document.getElementById('answer').innerHTML = r[0]; }); return false;">
  测试：客户编码 <input type="text" name="customerCode"/> <input type="submit" value="调用接口"/>
  <div id="answer"></div>
</form>
<ec:table tableId="list" items="list" var="row" action="${pageContext.request.contextPath}/dmp/interface/list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="interFaceName" title="接口名称"/>
    <ec:column property="status" title="运行状态"><s:if test='#attr.row.status == "1"'>开启</s:if><s:else>关闭</s:else></ec:column>
    <ec:column property="id" title="操作">
      <a href="<%=ctx%>/dmp/interface/operation.action?interfaceManage.id=<s:property value="#attr.row.id"/>"><s:if test='#attr.row.status == "1"'>关闭</s:if><s:else>开启</s:else></a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
