package com.java.platform.taglib;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;

import com.java.framework.web.struts.interceptor.ParameterInterceptor;
import com.java.platform.core.Constants;
import com.java.platform.core.GlobalSysInfo;
import com.opensymphony.xwork2.ActionInvocation;

/**
 * Sets the current action path the tags read: the request URI without the context path, e.g.
 * "/dictionary/dictionaryTable_list.action", in the request; in the session too when it is the
 * URL of a menu resource, so the pages an action leads to keep the menu it came from.
 */
public class ActionPathInterceptor extends ParameterInterceptor {
	private static final long serialVersionUID = 1L;

	@Override
	public String intercept(ActionInvocation invocation) {
		HttpServletRequest request = ServletActionContext.getRequest();
		String path = request.getRequestURI().substring(request.getContextPath().length());
		request.setAttribute(Constants.CURRENT_ACTION_PATH, path);
		if (GlobalSysInfo.domainActions.containsKey(path)) {
			request.getSession().setAttribute(Constants.CURRENT_ACTION_PATH, path);
		}
		return super.intercept(invocation);
	}
}
