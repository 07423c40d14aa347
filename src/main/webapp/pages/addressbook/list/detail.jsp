<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>联系人详情</title></head>
<body>
<h3>联系人详情</h3>
<table>
<tr><td>分组</td><td><s:property value="bookList.addressBookGroup.name"/></td></tr>
<s:iterator value="#request.columnsList" var="c">
<s:set var="v" value="#request.colValueMap[#c.attribute]"/>
<tr><td><s:property value="#c.showName"/></td><td>
  <s:if test="#c.attribute == 'sex'"><s:property value="#v == 1 ? '男' : #v == 2 ? '女' : ''"/></s:if>
  <s:elseif test="#c.attribute == 'birthDate'"><s:date name="#v" format="yyyy-MM-dd"/></s:elseif>
  <s:else><s:property value="#v"/></s:else>
</td></tr>
</s:iterator>
<tr><td>创建时间</td><td><s:date name="bookList.createTime" format="yyyy-MM-dd HH:mm"/></td></tr>
</table>
<a href="javascript:history.back()">返回</a>
</body></html>
