<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="/pages/mbi/head.jspf" %>
<!DOCTYPE html>
<html><head><title>数据库配置</title><script src="${pageContext.request.contextPath}/pages/mbi/mbi.js"></script></head>
<body>
<s:actionmessage/>
<form method="post" action="getDataBaseTypeDetailPageList.action">
  数据库类型 <input type="hidden" name="detail.dataBaseType.dataBaseTypeId" id="typeId" value="<s:property value="detail.dataBaseType.dataBaseTypeId"/>"/><input type="text" id="typeIdName" readonly size="12"/><input type="button" value="选择" onclick="pick('selectDataBaseType.action','typeId','typeIdName')"/>
  配置名称 <input type="text" name="detail.detailName" value="<s:property value="detail.detailName"/>" size="12"/>
  是否启用 <select name="detail.isAvailable"><option value=""<s:if test='detail.isAvailable == ""'> selected</s:if>>全部</option><option value="1"<s:if test='detail.isAvailable == "1"'> selected</s:if>>是</option><option value="0"<s:if test='detail.isAvailable == "0"'> selected</s:if>>否</option></select>
  <input type="submit" value="查询"/>
</form>
<a href="addDataBaseTypeDetail.action">新增数据库配置</a>
<ec:table tableId="list" items="list" var="row" action="getDataBaseTypeDetailPageList.action" rowsDisplayed="10"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="detailName" title="配置名称"/>
    <ec:column property="dataBaseType" title="数据库类型">${row.dataBaseType.typeName}</ec:column>
    <ec:column property="connectionAddress" title="连接地址"/>
    <ec:column property="connectionUserName" title="用户名"/>
    <ec:column property="isAvailable" title="启用">${row.isAvailable == '1' ? '是' : '否'}</ec:column>
    <ec:column property="dataBaseTypeDetailId" title="操作"><a href="dbTypeDetailById.action?detail.dataBaseTypeDetailId=${row.dataBaseTypeDetailId}">详情</a> <a href="editDataBaseTypeDetail.action?detail.dataBaseTypeDetailId=${row.dataBaseTypeDetailId}">修改</a> <a href="doEnable.action?detail.dataBaseTypeDetailId=${row.dataBaseTypeDetailId}">启用</a> <a href="deleteDataBaseTypeDetailById.action?detail.dataBaseTypeDetailId=${row.dataBaseTypeDetailId}" onclick="return confirm('确定删除？')">删除</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
