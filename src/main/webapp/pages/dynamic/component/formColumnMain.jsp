<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="/pages/dynamic/head.jspf" %>
<%-- The columns of a form (viewColumnMain: those a view lists); formColumnMutiMain checks several. --%>
<!DOCTYPE html>
<html><head><title>选择列</title><script src="<%=ctx%>/pages/dynamic/tree.js"></script></head>
<body>
<s:set var="muti" value="#request['struts.actionMapping'].name == 'component_formColumnMutiMain'"/>
<table>
  <tr><th></th><th>列名</th><th>编码</th><th>类型</th></tr>
  <s:iterator value="formColumnList" var="c">
  <tr><td><s:if test="#muti"><input type="checkbox" name="ids" value="<s:property value="#c.formColumnId"/>" title="<s:property value="#c.columnName"/>"/></s:if>
      <s:else><a href="#" onclick="choose('${param.pick}', '<s:property value="#c.formColumnId"/>', this.title); return false;" title="<s:property value="#c.columnName"/>">选择</a></s:else></td>
    <td><s:property value="#c.columnName"/></td><td><s:property value="#c.columnCode"/></td><td><s:property value="#c.columnType"/></td></tr>
  </s:iterator>
</table>
<s:if test="#muti"><input type="button" value="确定" onclick="chooseChecked('${param.pick}')"/></s:if>
</body></html>
