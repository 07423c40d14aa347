<%@ page contentType="text/html;charset=UTF-8" %><%
	String loginPage = (String) request.getAttribute("loginPage");
	if (loginPage == null || loginPage.length() == 0) {
		loginPage = "/product/theme/winxp/page/login.jsp";
	}
	response.sendRedirect(request.getContextPath() + loginPage);
%>
