<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<!DOCTYPE html>
<html><head><title>表单详情</title></head>
<body>
<h3><s:property value="form.name"/></h3>
<table>
  <tr><th>表名</th><td><s:property value="form.tableCode"/></td></tr>
  <tr><th>分类</th><td><s:property value="form.formCategory.name"/></td></tr>
  <tr><th>模板</th><td><s:property value="form.template.name"/></td></tr>
  <tr><th>保存后</th><td><s:property value="form.redirectType"/> <s:property value="form.redirect"/></td></tr>
  <tr><th>描述</th><td><s:property value="form.description"/></td></tr>
</table>
<table border="1">
  <tr><th>列名</th><th>编码</th><th>类型</th><th>长度</th><th>主键</th><th>控件</th><th>默认值</th><th>关系</th></tr>
  <s:iterator value="form.formColumnList">
  <tr><td><s:property value="columnName"/></td><td><s:property value="columnCode"/></td><td><s:property value="columnType"/></td>
    <td><s:property value="length"/></td><td><s:property value="isPrimaryKey"/></td><td><s:property value="pageType"/></td>
    <td><s:property value="defaultValue"/></td><td><s:property value="relationType"/></td></tr>
  </s:iterator>
</table>
<s:iterator value="form.formButtonList">[<s:property value="buttonName"/>] </s:iterator>
</body></html>
