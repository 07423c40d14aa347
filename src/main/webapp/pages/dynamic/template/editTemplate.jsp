<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- The stored content is HTML-escaped, so it is written out as it is and the browser shows the text. --%>
<!DOCTYPE html>
<html><head><title>修改模板</title></head>
<body>
<form method="post" action="<%=ctx%>/template_updateTemplate.action">
<s:hidden name="template.templateId"/>
<input type="hidden" name="templateCategory.templateCategoryId" value="<s:property value="template.templateCategory.templateCategoryId"/>"/>
<table>
  <tr><th>分类</th><td><s:property value="template.templateCategory.name"/></td></tr>
  <tr><th>名称</th><td><s:textfield name="template.name"/></td></tr>
  <tr><th>编码</th><td><s:textfield name="template.templateCode"/></td></tr>
  <tr><th>内容</th><td><textarea name="template.content" rows="25" cols="100"><s:property value="template.content" escapeHtml="false"/></textarea></td></tr>
  <tr><th>描述</th><td><s:textarea name="template.description"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
