<%-- the columns of formColumnMain with boxes to check several --%><%@ include file="formColumnMain.jsp" %>
