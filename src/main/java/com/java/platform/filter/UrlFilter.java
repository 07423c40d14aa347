/*
 * Servlet filter that enforces per-module access for logged-in users. The request URI, minus the
 * context path, is looked up in GlobalSysInfo.domainActions. If it maps to a Domain that the
 * session's UserBean domain set lacks, the user is dropped through GlobalSysInfo.removeOnlineMaps
 * and sent, by the same script response LoginFilter uses, to a login page, with the message in
 * "login_faild_msg". Requests with no session user, from user id "1", or to unmapped URIs pass to
 * the chain.
 */
package com.java.platform.filter;

import com.java.platform.core.GlobalSysInfo;
import com.java.platform.core.UserBean;
import com.java.platform.role.vo.Domain;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class UrlFilter implements Filter {
	private static final Logger logger = Logger.getLogger(UrlFilter.class);
	public void destroy() {
		
	}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		HttpServletResponse httpResponse = (HttpServletResponse) response;
		UserBean userBean = (UserBean) httpRequest.getSession().getAttribute("login_user_info");
		boolean redirect = false;
		String msg = "";
		String realpath = "";
		// User id "1" skips the check entirely, and a session without a bean is not checked here
		// at all.
		if(userBean!=null && !"1".equals(userBean.getUser().getUserId())){
			// For example, URI "/app/user/list.action" under context "/app" gives the key
			// "/user/list.action"; the query string is not part of the URI.
			Domain domain = GlobalSysInfo.domainActions.get(httpRequest.getRequestURI().toString().substring(httpRequest.getContextPath().length()).toString());
			// A null domain set counts as holding no domains, so any mapped URI is refused.
			if(domain!=null&&(userBean.getDomainSet()==null||!userBean.getDomainSet().contains(domain))){
				if(httpRequest.getSession().getAttribute("loginPage")==null)
					realpath = "/product/theme/winxp/page/business_login.jsp";
				else
					realpath = String.valueOf(httpRequest.getSession().getAttribute("loginPage"));
				// Runs before the response is written, so the user is dropped even if writing the
				// script fails.
				GlobalSysInfo.removeOnlineMaps(userBean.getUser().getUserId(), httpRequest);
				redirect = true;
			}
		}
		if(redirect){
			try{
				msg = "您不存在该模块权限，请重新登录！";
				httpResponse.setContentType("text/html;charset=UTF-8");
				httpRequest.getSession().setAttribute("login_faild_msg", msg);
				PrintWriter out = httpResponse.getWriter();
				out.write("<script>if(window.opener!=null&&!window.opener.closed&&window.opener!=self)"
						+"{var fopener = window.opener;window.close(); while(fopener.opener!=null&&!fopener.opener.closed&&fopener.opener!=self)"
						+"{var cur = fopener;fopener = cur.opener;cur.close();}fopener.top.location='"
						+httpRequest.getContextPath()+realpath+"';}else{ window.top.location='"+httpRequest.getContextPath()+realpath+"';};</script>");
				out.close();
			}catch(Exception e){
				logger.error("Unbeknown error :",e);
				httpResponse.sendRedirect(httpResponse.encodeRedirectURL(httpRequest.getContextPath()));
			}
		}else{
			chain.doFilter(request, response);	
		}
	}

	public void init(FilterConfig config) throws ServletException {

	}
}
