package com.java.platform.filter;

import com.java.platform.core.GlobalSysInfo;
import com.java.platform.core.UserBean;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * Takes a user off the online map and clears the user's object graph when the session ends.
 */
public class SessionListener implements HttpSessionListener{
	public void sessionCreated(HttpSessionEvent se) {
		
	}
	public void sessionDestroyed(HttpSessionEvent se) {
		HttpSession session = se.getSession();
		if(session!=null){
			// The map removal runs first, so a failure in a later step still leaves the user
			// offline; it removes the entry only when this session owns it. A session without
			// "login_user_info" throws on the first step and is left untouched, and any exception
			// is dropped silently.
			try{
				//将在线用户Session从在线用户Map中移除
				GlobalSysInfo.removeOnlineMap(((UserBean)session.getAttribute("login_user_info")).getUser().getUserId(), session);
				//机构的资源回收
				((UserBean)session.getAttribute("login_user_info")).getUser().getOrgan().setDomains(null);
				((UserBean)session.getAttribute("login_user_info")).getUser().getOrgan().setDistrict(null);
				((UserBean)session.getAttribute("login_user_info")).getUser().getOrgan().setIndustry(null);
				((UserBean)session.getAttribute("login_user_info")).getUser().setOrgan(null);
				//角色及模块资源回收
				((UserBean)session.getAttribute("login_user_info")).getUser().setRoles(null);
				((UserBean)session.getAttribute("login_user_info")).getDomainSet().clear();
				((UserBean)session.getAttribute("login_user_info")).setDomainSet(null);
				//部门资源回收
				((UserBean)session.getAttribute("login_user_info")).getUser().getUserInfo().setDepartment(null);
				//用户信息资源回收
				((UserBean)session.getAttribute("login_user_info")).setUser(null);
				//移除Session中的资源
				session.removeAttribute("login_user_info");
			}catch(Exception e){
				
			}
		}
	}
}
