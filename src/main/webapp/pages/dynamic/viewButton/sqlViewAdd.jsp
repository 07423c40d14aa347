<%-- the same page as add: it saves through sqlViewSave --%><%@ include file="add.jsp" %>
