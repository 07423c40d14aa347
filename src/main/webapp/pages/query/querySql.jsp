<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %><%@ taglib prefix="p" uri="/WEB-INF/platform.tld" %><% String ctx = request.getContextPath(); %>
<!DOCTYPE html>
<html><head><title>SQL查询</title></head>
<body>
<p:step/>
<s:actionmessage/>
<form method="post" action="<%=ctx%>/query/querySql.action">
  查询语句（SELECT）<br/><s:textarea name="sql" cols="100" rows="4"/><br/><input type="submit" value="查询"/>
</form>
<form method="post" action="<%=ctx%>/query/updateSql.action">
  更新语句（INSERT、UPDATE、DELETE 等 SQL）<br/><s:textarea name="hql" cols="100" rows="4"/><br/><input type="submit" value="执行"/>
</form>
<s:if test="#objectsList != null">
<table border="1" cellspacing="0" cellpadding="2">
  <s:iterator value="#objectsList" var="line" status="st">
    <tr><s:iterator value="#line" var="cell"><s:if test="#st.first"><th><s:property value="#cell"/></th></s:if><s:else><td><s:property value="#cell"/></td></s:else></s:iterator></tr>
  </s:iterator>
</table>
<s:property value="#objectsList.size() - 1"/> 行
</s:if>
</body></html>
