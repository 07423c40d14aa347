/*
 * Logs out the current user. logout stores the loginPage kept in the session at login, so the
 * result can return the user to the page they logged in from. It then removes the user's id from
 * the online maps in GlobalSysInfo, and returns error with a session message only if that step
 * throws.
 */
package com.java.platform.user.action;

import com.java.framework.web.struts.action.FrameworkAction;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.core.UserBean;
import com.java.platform.util.WebUtil;
import com.opensymphony.xwork2.ActionContext;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;

public class LogoutAction extends FrameworkAction {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = Logger.getLogger(LogoutAction.class);

	public String logout() throws IOException, ServletException {
		final HttpServletRequest request = ServletActionContext.getRequest();
		final HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/html;charset=UTF-8");
		
		// getSession() creates a session when none exists, in which case loginPage stays empty.
		HttpSession session = request.getSession();
		String loginPage = "";
		if (session.getAttribute("loginPage") != null) {
			 loginPage = session.getAttribute("loginPage") + "";
		}else{
			 loginPage = "";
		}
		// The login page is set both as a request attribute and in the Struts action context, so
		// the result can read it from either place.
		WebUtil.setRequestAttribute("loginPage", loginPage);
		ActionContext.getContext().put("loginPage", loginPage);
		
		try {
			// 从session获取当前已经登录的用户信息的UserBean实例
			final UserBean ui = (UserBean) request.getSession().getAttribute("login_user_info");
			// The online-map removal runs only for a fully populated login user; otherwise a
			// message is logged and logout still returns success.
			if (ui != null && ui.getUser() != null
					&& ui.getUser().getUserId() != null) {
					 GlobalSysInfo.removeOnlineMaps(ui.getUser()
						.getUserId());
			} else {
				logger.info("user is null or user id is null!");
			}
								
			return "success";
		} catch (Exception e) {
			   logger.error("Unbeknown error :", e);
			request.getSession().setAttribute("login_faild_msg", "用户登出失败！");
			return "error";
		}
	}

}
