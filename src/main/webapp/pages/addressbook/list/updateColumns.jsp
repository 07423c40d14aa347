<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>通讯项设置</title></head>
<body>
<h3>通讯项设置</h3>
<%@ include file="../messages.jspf" %>
<form method="post" action="updateColumnsing.action">
<table border="1" cellspacing="0">
<tr><th>通讯项</th><th>显示名称</th><th>是否使用</th><th>显示位置</th></tr>
<s:iterator value="columnsList" status="st">
<tr><td><s:property value="colName"/>
  <input type="hidden" name="columnsList[<s:property value="#st.index"/>].addressBookColsId" value="<s:property value="addressBookColsId"/>"/>
  <input type="hidden" name="columnsList[<s:property value="#st.index"/>].colName" value="<s:property value="colName"/>"/>
  <input type="hidden" name="columnsList[<s:property value="#st.index"/>].attribute" value="<s:property value="attribute"/>"/></td>
  <td><input name="columnsList[<s:property value="#st.index"/>].showName" value="<s:property value="showName"/>"/></td>
  <td><select name="columnsList[<s:property value="#st.index"/>].isUse">
    <option value="1" <s:if test="isUse == 1">selected</s:if>>使用</option><option value="0" <s:if test="isUse != 1">selected</s:if>>不使用</option></select></td>
  <td><input name="columnsList[<s:property value="#st.index"/>].showPosition" value="<s:property value="showPosition"/>" size="4"/></td></tr>
</s:iterator>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
