/*
 * Checks mobile login credentials from the request's userName and password parameters through
 * UserService and always ends with the "json" result. The output map holds a numeric result code
 * plus the user's id and name when a user was found.
 */
package com.java.mbi.mobilesupport.login.action;

import com.java.platform.core.Action;
import com.java.platform.user.service.UserService;
import com.java.platform.user.vo.User;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

/**
 * <p>
 * FileName: MobileLoginValidateAction.java
 * </p>
 * 手机端用户名校验Action
 */
public class MobileLoginValidateAction extends Action {

	private static final long serialVersionUID = 8160357961411296038L;

	private UserService userService;

	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}
	
	/**
	 * Result codes: 0 success, 1 missing or empty parameter, 2 no matching user, 3 the user's
	 * organ has logout status 0, 4 user status 0, 5 any exception. Checks run in that order, so a
	 * user failing both the organ and the status checks gets 3.
	 */
	public String mobileLoginValidate() {
		HttpServletRequest request = null;
		HttpServletResponse response = null;
		int result = 0;
		User user = null;
		try {
			request = ServletActionContext.getRequest();
			response = ServletActionContext.getResponse();
			response.setContentType("text/html;charset=UTF-8");
			String userName = request.getParameter("userName");
			String password = request.getParameter("password");
			if (userName == null || "".equals(userName) || password == null
					|| "".equals(password)) {
				result = 1;
			} else {
				user = userService.getUserByMobile(userName, password);
				if (user == null) {
					result = 2;
				} else {
					if (user.getOrgan().getLogoutStatus() == 0) {
						result = 3;
					} else if (user.getStatus() == 0) {
						result = 4;
					} else {
						result = 0;
					}
				}
			}
		} catch (Exception e) {
			// User is assigned before the organ and status checks, so an exception thrown inside
			// them still yields code 5 with userId and userName filled in.
			System.out.println("手机登录错误：" + e.getMessage());
			result = 5;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("result", Integer.valueOf(result));
		// When user is null, as for codes 1 and 2, both keys are still present with null values.
		map.put("userId", user == null ? null : user.getUserId());
		map.put("userName", user == null ? null : user.getUserName());
		setOutData(map);
		return "json";
	}

}
