<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/organ/head.jspf" %>
<!DOCTYPE html>
<html><head><title>附件管理</title></head>
<body>
<s:iterator value="#session.messages"><div class="messages"><s:property/></div></s:iterator><% session.removeAttribute("messages"); %>
<form method="post" action="<%=ctx%>/accessory/list.action">
  文件名 <s:textfield name="accessory.fileName"/> 附件类型 <s:textfield name="accessory.accessoryType"/>
  <input type="submit" value="查询"/> <a href="<%=ctx%>/accessory/add.action">新增附件</a>
</form>
<ec:table tableId="organList" items="organList" var="row" action="${pageContext.request.contextPath}/accessory/list.action"
    retrieveRowsCallback="limit" sortRowsCallback="limit" filterable="false" sortable="false" showExports="false">
  <ec:row>
    <ec:column property="fileName" title="文件名"/>
    <ec:column property="accessoryType" title="附件类型"/>
    <ec:column property="fileContentType" title="内容类型"/>
    <ec:column property="fileLength" title="大小(字节)"/>
    <ec:column property="createTime" title="上传时间" cell="date" format="yyyy-MM-dd HH:mm"/>
    <ec:column property="accessoryId" title="操作">
      <%-- info and edit show what the link carries: the row's fields --%>
      <s:url var="fields" escapeAmp="false" includeParams="none" value=""><s:param name="accessory.accessoryId" value="#attr.row.accessoryId"/><s:param name="accessory.fileName" value="#attr.row.fileName"/><s:param name="accessory.accessoryType" value="#attr.row.accessoryType"/><s:param name="accessory.fileContentType" value="#attr.row.fileContentType"/><s:param name="accessory.fileLength" value="#attr.row.fileLength"/><s:param name="accessory.filePath" value="#attr.row.filePath"/><s:param name="accessory.createTime"><s:date name="#attr.row.createTime" format="yyyy-MM-dd'T'HH:mm:ss"/></s:param><s:param name="accessory.createPerson.userId" value="#attr.row.createPerson.userId"/></s:url>
      <a href="<%=ctx%>/accessory/info.action<s:property value="#fields"/>">查看</a>
      <a href="<%=ctx%>/accessory/edit.action<s:property value="#fields"/>">修改</a>
      <a href="<%=ctx%>/accessory/delete.action<s:property value="#fields"/>" onclick="return confirm('确定删除？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
