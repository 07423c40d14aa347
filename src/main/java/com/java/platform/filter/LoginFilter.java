/*
 * Servlet filter that stops requests from users who are not logged in or whose login now belongs
 * to another session. Each request whose URL does not end in "business.action" is checked: the
 * session must hold a "login_user_info" bean, and GlobalSysInfo.webonlines must map that user's id
 * to an entry whose session key equals this session's id. A failing request gets its message
 * stored under "login_faild_msg" and a script response that sends the browser to a login page, and
 * it never reaches the chain; a passing request goes on to the next filter.
 */
package com.java.platform.filter;

import com.java.platform.core.GlobalSysInfo;
import com.java.platform.core.UserBean;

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

public class LoginFilter implements Filter {
	private static final Logger logger = Logger.getLogger(LoginFilter.class);
	public void destroy() {
		
	}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		HttpServletResponse httpResponse = (HttpServletResponse) response;
		
		// The match is on the end of the whole URL, so ".../business.action" and any name ending
		// that way, such as ".../xbusiness.action", skip every check below.
		boolean flag = httpRequest.getRequestURL().toString().endsWith("business.action");
		// getSession() creates a session when none exists, so a first request arrives here with an
		// empty session and a null bean.
		UserBean userBean = (UserBean) httpRequest.getSession().getAttribute("login_user_info");
		String msg = "";
		String realpath = "";
		boolean redirect = false;
		if(!flag){
			// With no user in the session, the script below sends the browser to the context root.
			if(userBean==null){
				msg = "该账户未登录！";
				realpath = "/";
				redirect = true;
			}else if(GlobalSysInfo.webonlines.get(userBean.getUser().getUserId())==null||
				!GlobalSysInfo.webonlines.get(userBean.getUser().getUserId()).getSessionKey().equals(httpRequest.getSession().getId())){
					// Reached when the online entry for this user id is missing or holds another
					// session's id.
					msg = "该账户已在其他地方登录！";
					// A per-session "loginPage" attribute replaces the default login JSP as the
					// target.
					if(httpRequest.getSession().getAttribute("loginPage")==null)
						realpath = "/product/theme/winxp/page/business_login.jsp";
					else
						realpath = String.valueOf(httpRequest.getSession().getAttribute("loginPage"));
					// Ends this stale session; the online entry stays with the session that owns it.
					GlobalSysInfo.removeOnlineMapSessions(httpRequest.getSession());
					redirect = true;
			}
		}
		if(redirect){
			try{
				httpResponse.setContentType("text/html;charset=UTF-8");
				// The message is carried in the session rather than the URL, for the login page to
				// read.
				httpRequest.getSession().setAttribute("login_faild_msg", msg);
				PrintWriter out = httpResponse.getWriter();
				// The script closes this window and each open ancestor in its opener chain, then
				// loads contextPath+realpath in the topmost opener's top frame; a window without a
				// live opener just loads it in its own top frame. With context "/app" and realpath
				// "/", the target is "/app/".
				out.write("<script>if(window.opener!=null&&!window.opener.closed&&window.opener!=self)"
						+"{var fopener = window.opener;window.close(); while(fopener.opener!=null&&!fopener.opener.closed&&fopener.opener!=self)"
						+"{var cur = fopener;fopener = cur.opener;cur.close();}fopener.top.location='"
						+httpRequest.getContextPath()+realpath+"';}else{ window.top.location='"+httpRequest.getContextPath()+realpath+"';};</script>");
				out.close();
			}catch(Exception e){
				logger.error("Unbeknown error :",e);
				// If writing the script fails, falls back to a plain redirect to the context root,
				// dropping the chosen login page.
				httpResponse.sendRedirect(httpResponse.encodeRedirectURL(httpRequest.getContextPath()));
			}
		}else{
			chain.doFilter(request, response);	
		}
	}

	public void init(FilterConfig config) throws ServletException {

	}
}
