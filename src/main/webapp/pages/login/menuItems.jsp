<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- One menu level: the domains on top of the stack's "#menuLevel"; a domain with a resource links to
     it in the main frame, one without opens its children. --%>
<ul>
<s:iterator value="#menuLevel" var="menuDomain">
  <li>
    <s:if test="#menuDomain.resources != null && #menuDomain.resources.size() > 0">
      <a target="mainFrame" href="<%=request.getContextPath()%><s:property value="#menuDomain.mainResource.url"/>"><s:property value="#menuDomain.domainName"/></a>
    </s:if>
    <s:else><s:property value="#menuDomain.domainName"/></s:else>
    <s:if test="#menuDomain.children != null && #menuDomain.children.size() > 0">
      <s:set var="menuLevel" value="#menuDomain.children"/>
      <jsp:include page="menuItems.jsp"/>
    </s:if>
  </li>
</s:iterator>
</ul>
