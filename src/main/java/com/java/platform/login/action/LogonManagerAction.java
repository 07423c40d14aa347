/*
 * Handles single sign-on login and logout. casLogin reads the user name that the CAS client filter
 * stored in the HTTP session, looks that user up and registers it together with the session in
 * GlobalSysInfo's online maps. casLogout removes the current user from those maps. Each method
 * turns its outcome into a result name for the framework to route.
 */
package com.java.platform.login.action;

import com.java.framework.web.struts.action.FrameworkAction;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.user.service.UserService;
import com.java.platform.user.vo.User;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;

public class LogonManagerAction extends FrameworkAction {

	private static final Logger logger = Logger
			.getLogger(LogonManagerAction.class);

	public UserService userService;

	/********************** Getter Setter Method ***************************/
	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	/************************************* 跳转方法 **********************************************/
	public String casLogin() {
		HttpServletRequest request = ServletActionContext.getRequest();
		Object uid = request.getSession().getAttribute(
				"edu.yale.its.tp.cas.client.filter.user");
		// Null, empty and blank-only values all become null; otherwise the trimmed value is used,
		// so " ab " becomes "ab".
		String username = uid == null ? null : uid.toString().trim().equals("")? null : uid.toString().trim();
		try {
			if(username == null){
				return "login_error";
			}
			// If getUser or putOnlineMaps throws, the catch below stores the name and a failure
			// message in the session for the error page.
			GlobalSysInfo.putOnlineMaps(userService.getUser(username), request.getSession());
			return "login_success";
		} catch (Exception e) {
			logger.error("Unbeknown error :", e);
			request.getSession().setAttribute("username", username);
			request.getSession().setAttribute("login_faild_msg", "用户登录失败！");
			return "login_error";
		}
	}

	public String casLogout() {
		User user = GlobalSysInfo.getCurrentUser();
		// Without a current user, logout returns logout_error and leaves the online maps
		// untouched.
		if (user == null) {
			return "logout_error";
		} else {
			GlobalSysInfo.removeOnlineMaps(user.getUserId());
			return "logout_success";
		}
	}
}
