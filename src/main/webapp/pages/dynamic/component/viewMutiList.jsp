<%-- the list of viewList with boxes to check several --%><%@ include file="viewList.jsp" %>
