<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html><head><title>导出SQL</title></head>
<body>
<h4>菜单 <s:property value="#request.domainName"/></h4>
<s:if test="#request.error == 'showRoot'"><p>根菜单不能导出。</p></s:if>
<s:else>
  <p>文件 <s:property value="#request.filePath"/></p>
  <textarea rows="30" cols="140" readonly="readonly"><s:property value="#request.sqlStr"/></textarea>
</s:else>
<p><a href="<%=request.getContextPath()%>/domain/list.action">返回</a></p>
</body></html>
