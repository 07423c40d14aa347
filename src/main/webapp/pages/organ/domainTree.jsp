<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- One level of the domain tree as check boxes "domainID": the domains in "#domainLevel", ticked when
     the organ (or, with #byTemplet, the template) holds them; ticking one ticks its relations too. --%>
<ul>
<s:iterator value="#domainLevel" var="d">
  <li><label><input type="checkbox" name="domainID" value="<s:property value="#d.domainId"/>" onclick="relate(this)"
    <s:if test="#byTemplet ? hasPrivilegeByTemplet(#d.domainId) : hasPrivilege(#d.domainId)">checked</s:if>/>
    <s:property value="#d.domainName"/></label>
    <s:if test="#d.children != null && #d.children.size() > 0">
      <s:set var="domainLevel" value="#d.children"/>
      <jsp:include page="/pages/organ/domainTree.jsp"/>
    </s:if>
  </li>
</s:iterator>
</ul>
