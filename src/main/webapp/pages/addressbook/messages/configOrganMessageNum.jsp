<%@ page contentType="text/html;charset=UTF-8" %><%@ include file="../head.jspf" %>
<!DOCTYPE html>
<html><head><title>机构短信数</title><script src="<%=ctx%>/pages/addressbook/tree.js"></script></head>
<body>
<h3>机构每月可发短信数</h3>
<%-- the current organ and its sub-organs; organNuMap gives each organ's number; empty means no limit --%>
<form onsubmit="return postForm(this, 'configOrganMessageNuming.action')">
<table border="1" cellspacing="0">
<tr><th>机构</th><th>每月可发短信数</th></tr>
<tr><td><s:property value="#request.organ.organName"/>
  <input type="hidden" name="organMessagesNumList[0].organ.organId" value="<s:property value="#request.organ.organId"/>"/></td>
  <td><input name="organMessagesNumList[0].messagesNum" value="<s:property value="#request.organNuMap[#request.organ].messagesNum"/>"/></td></tr>
<s:iterator value="#request.organ.children" var="o" status="st">
<tr><td><s:property value="#o.organName"/>
  <input type="hidden" name="organMessagesNumList[<s:property value="#st.count"/>].organ.organId" value="<s:property value="#o.organId"/>"/></td>
  <td><input name="organMessagesNumList[<s:property value="#st.count"/>].messagesNum" value="<s:property value="#request.organNuMap[#o].messagesNum"/>"/></td></tr>
</s:iterator>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
