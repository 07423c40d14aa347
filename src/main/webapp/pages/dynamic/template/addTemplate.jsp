<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>新增模板</title></head>
<body>
<form method="post" action="<%=ctx%>/template_saveTemplate.action">
<input type="hidden" name="template.templateCategory.templateCategoryId" value="<s:property value="templateCategory.templateCategoryId"/>"/>
<table>
  <tr><th>分类</th><td><s:property value="templateCategory.name"/></td></tr>
  <tr><th>名称</th><td><input type="text" name="template.name" required/></td></tr>
  <tr><th>编码</th><td><input type="text" name="template.templateCode" required/> (文件 /dynamicform/tlp/编码.html)</td></tr>
  <tr><th>内容</th><td><textarea name="template.content" rows="25" cols="100"></textarea><br/>FreeMarker 模板：form、dataMap、dataId、formId、domainId、customParams、customElements、root</td></tr>
  <tr><th>描述</th><td><textarea name="template.description"></textarea></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
