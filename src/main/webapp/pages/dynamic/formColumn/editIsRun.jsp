<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- The form's table already holds rows: only what does not change the table can be edited. --%>
<!DOCTYPE html>
<html><head><title>修改列</title></head>
<body>
<h3><s:property value="formColumn.form.name"/>：修改列（表中已有数据，只能修改显示）</h3>
<form method="post" action="<%=ctx%>/formColumn_updateIsRun.action">
<s:hidden name="formColumn.formColumnId"/>
<s:hidden name="formColumn.form.formId"/>
<s:hidden name="formColumn.form.name"/>
<s:set var="c" value="formColumn"/>
<table>
  <tr><th>编码</th><td><s:property value="#c.columnCode"/> <s:property value="#c.columnType"/>(<s:property value="#c.length"/>)</td></tr>
  <tr><th>列名</th><td><s:textfield name="formColumn.columnName"/></td></tr>
  <tr><th>格式</th><td><s:textfield name="formColumn.format"/></td></tr>
  <tr><th>默认值</th><td><s:textfield name="formColumn.defaultValue"/></td></tr>
  <tr><th>显示</th><td><input type="checkbox" name="formColumn.isDisplay" value="1" <s:if test="#c.isDisplay == 1">checked</s:if>/>
    必填 <input type="checkbox" name="formColumn.isMust" value="1" <s:if test="#c.isMust == 1">checked</s:if>/>
    只读 <input type="checkbox" name="formColumn.isRead" value="1" <s:if test="#c.isRead == 1">checked</s:if>/>
    排序 <input type="checkbox" name="formColumn.isSort" value="1" <s:if test="#c.isSort == 1">checked</s:if>/></td></tr>
  <tr><th>样式类</th><td><s:textfield name="formColumn.css"/></td></tr>
  <tr><th>样式</th><td><s:textarea name="formColumn.cssStyle"/></td></tr>
  <tr><th>脚本</th><td><s:textarea name="formColumn.jscontent"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
