<%-- the columns of the form that the view lists, as formColumnMain --%><%@ include file="formColumnMain.jsp" %>
