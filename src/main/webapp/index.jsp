<%@ page contentType="text/html;charset=UTF-8" %><% response.sendRedirect(request.getContextPath() + "/product/theme/winxp/page/login.jsp"); %>
