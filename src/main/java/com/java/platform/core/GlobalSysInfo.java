/*
 * Process-wide static state. After StartupSystem sets the bean factory, initDomainInfo loads the
 * root domain tree and system parameters into static collections. At login, putOnlineMaps records
 * the user in webonlines and stores a UserBean in the session. getCurrentUser,
 * getCurrentUserDomains and the role checks read that UserBean back through the current Struts
 * request. The removeOnlineMaps variants drop the online entry, null out the UserBean's references
 * and invalidate the session. Of the shared maps, only webonlines is synchronized.
 */
package com.java.platform.core;

import com.java.platform.role.service.DomainService;
import com.java.platform.role.service.RoleService;
import com.java.platform.role.vo.Domain;
import com.java.platform.role.vo.Role;
import com.java.platform.sysparams.service.SysParamsService;
import com.java.platform.sysparams.vo.SysParams;
import com.java.platform.user.vo.User;
import com.java.platform.util.DateAndTimeUtil;
import com.opensymphony.xwork2.util.ClassLoaderUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.BeanFactory;

public class GlobalSysInfo {
	private static final Log log=LogFactory.getLog(GlobalSysInfo.class);
	/**
	 * Assigned by StartupSystem.start; initDomainInfo and putOnlineMaps throw NullPointerException
	 * if they run before that.
	 */
	protected static BeanFactory context;
	/**
	 * Set by StartupListener at start-up; a port read as 0 is stored as 80.
	 */
	public static int webPort = 0;
	public static String contextName = "";
	public static String macAddress = "";
	public static String productId = "";
	public static List<Domain> rootChildrenDomain = new ArrayList<Domain>();
	public static Map<String,Domain> domainActions = new HashMap<String,Domain>();
	public static Map<String, String> systemParamMap = new HashMap<String, String>();	// 系统参数map
	public static Map<String, Domain> domains = new HashMap<String, Domain>();
	
	/**
	 * Keyed by user id, so a second login by the same user replaces the first entry.
	 */
	public static Map<String, OnlineInfo> webonlines = Collections.synchronizedMap(new HashMap<String, OnlineInfo>());
	
	/**
	 * Becomes true only after initDomainInfo has returned.
	 */
	public static boolean startComplete = false;
	
	/**
	 * Lazy cache for getSysType; null means the properties have not been read yet.
	 */
	private static Integer sysType = null;

	
	public GlobalSysInfo() {
	}
	
	public static User getCurrentUser() {
		UserBean userBean = null;
		HttpServletRequest request = null;
		// Outside a Struts request the lookup may throw or give null, and both cases return null.
		try{
			request = ServletActionContext.getRequest();
		}catch(Exception e){
			return null;
		}
		if (request != null) {
			userBean = (UserBean) request.getSession().getAttribute(Constants.LOGIN_USER_INFO);
			if(userBean == null)
				return null;
			return userBean.getUser();
		}else{
			return null;
		}
	}

	public static Set<Domain> getCurrentUserDomains() {
		UserBean userBean = null;
		HttpServletRequest request = null;
		try {
			request = ServletActionContext.getRequest();
		} catch(Exception e) {
			return null;
		}
		if (request != null) {
			userBean = (UserBean) request.getSession().getAttribute(Constants.LOGIN_USER_INFO);
			if(userBean == null)
				return null;
			return userBean.getDomainSet();
		} else{
			return null;
		}
	}

	/**
	 * Must run after context is set. It replaces the three domain collections with new objects
	 * built from the domain with id TREE_ROOT_ID. It adds into systemParamMap without clearing it,
	 * so a repeat call keeps keys that are no longer in the store.
	 */
	public synchronized static void initDomainInfo(){
		new Domain();
		Domain domain= ((DomainService)context.getBean("domainService")).getDomain(Constants.TREE_ROOT_ID);
		rootChildrenDomain = new ArrayList<Domain>(domain.getChildren());
		domainActions = domain.getRecursionActionLink();
		domains = domain.getChildrenMap();
		
		//系统参数加载
		List<SysParams> sysParamsList= ((SysParamsService)context.getBean("sysParamsService")).getSysParamsList();
		for (SysParams sysParams:sysParamsList){
			systemParamMap.put(sysParams.getParamKey(), sysParams.getParamValue());
		}
		System.out.println("系统参数加载完毕...............");
	}

	/**
	 * A null or empty key returns null without consulting the map.
	 */
	public static String getSystemParam(String key){
		if (StringUtils.isNotEmpty(key)){
			return systemParamMap.get(key);
		}
		return null;
	}
	
	
	/**
	 * The online entry is written before the UserBean is built. If loadUserUniteDomains throws,
	 * the user stays listed online with no LOGIN_USER_INFO in the session, and the exception is
	 * only printed.
	 */
	public static void putOnlineMaps(User user,HttpSession session){
		OnlineInfo onlineInfo = new OnlineInfo();
		onlineInfo.setId(user.getUserId());
		onlineInfo.setName(user.getUserName());
		onlineInfo.setLoginTime(DateAndTimeUtil.convertDateToString(Constants.LOGOUT_AMASK,new Date()));
		onlineInfo.setSessionKey(session.getId());
		webonlines.put(user.getUserId(), onlineInfo);
		//构建用户登录成功的对象
		RoleService roleService = (RoleService) context.getBean("roleService");
		try {
			UserBean userBean = new UserBean(); 
			userBean.setUser(user);
			//预加载登陆用户的domain
			userBean.setDomainSet(roleService.loadUserUniteDomains(user.getUserId(), user.getRoles()));
			session.setAttribute(Constants.LOGIN_USER_INFO, userBean);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the current Struts request's session, and removeOnlineMap drops the entry only if it
	 * belongs to this session. The UserBean's object graph is then nulled one step at a time; any
	 * null along the chain throws, silently skips the remaining steps, and falls through to
	 * removing the attribute and invalidating the session.
	 */
	@SuppressWarnings("unchecked")
	public static void removeOnlineMaps(String id){
		if(id == null){
			return;
		}
		HttpSession session = ServletActionContext.getRequest().getSession();
		removeOnlineMap(id, session);
		if(session!=null){
			try{
				//处理垃圾数据
				((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).getUser().getOrgan().setDomains(null);
				((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).getUser().getOrgan().setDistrict(null);
				((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).getUser().getOrgan().setIndustry(null);
				((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).getUser().setOrgan(null);
				((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).getUser().setRoles(null);
				((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).getDomainSet().clear();
                ((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).setDomainSet(null);
                ((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).getUser().getUserInfo().setDepartment(null);
				((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).setUser(null);
			}catch(Exception ex){ }
			try{
				session.removeAttribute(Constants.LOGIN_USER_INFO);
				session.invalidate();
			}catch(Exception ex){ }
		}
	}
	
	/**
	 * Takes the user off the online map only when the entry's session key is this session's id,
	 * so a stale session of the user leaves a later sign-in online.
	 */
	public static void removeOnlineMap(String id,HttpSession session){
		// Compares session ids. If the user logged in again from another session, the stored key
		// differs and the entry stays.
		OnlineInfo onlineInfo = webonlines.get(id);
		if(onlineInfo!=null&&session!=null&&session.getId().equals(onlineInfo.getSessionKey()))
			webonlines.remove(id);
	}
	
	/**
	 * Unlike the one-argument variant, this removes the webonlines entry unconditionally, even one
	 * created by a newer session of the same user. With a null req, only the map entry is removed.
	 */
	@SuppressWarnings("unchecked")
	public static void removeOnlineMaps(String id,HttpServletRequest req){
		if(id == null){
			return;
		}
		webonlines.remove(id);
		HttpSession session = null;
		if(req!=null)
			session = req.getSession();
		if (session!=null){
			try
			{
				((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).getUser().getOrgan().setDomains(null);
				((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).getUser().getOrgan().setDistrict(null);
				((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).getUser().getOrgan().setIndustry(null);
				((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).getUser().setOrgan(null);
				((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).getUser().setRoles(null);
				((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).getDomainSet().clear();
                ((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).setDomainSet(null);
                ((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).getUser().getUserInfo().setDepartment(null);
				((UserBean)session.getAttribute(Constants.LOGIN_USER_INFO)).setUser(null);
			}catch(Exception ex){ }
			try
			{
				session.removeAttribute(Constants.LOGIN_USER_INFO);
				session.invalidate();
			}catch(Exception ex){ }
		}
	}
	
	/**
	 * Only invalidates the session; any webonlines entry for its user is left in place.
	 */
	public static void removeOnlineMapSessions(HttpSession session){
		if(session!=null){
			try
			{
				session.invalidate();
			}catch(Exception ex){ }
		}
	}
	
	/**
	 * Admin status rests on the user id "1" alone; a null user id throws NullPointerException.
	 */
	public static boolean isAdmin(User user){
		if(user == null){
			return false;
		}
		if(user.getUserId().equals("1"))
			return true;
		else
			return false;
	}
	
	public static boolean isAdmin(){
		return isAdmin(getCurrentUser());
	}
	
	/**
	 * Returns true only if every name matches some role's English name, ignoring case. For
	 * example, roles {ADMIN, audit} with names {"admin","AUDIT"} give true. More names than roles
	 * return false before any matching, even when the extra names repeat one the user has.
	 */
	public static boolean isContainRoles(User user,String[] names){
		if(user == null){
			return false;
		}
		if(names==null||names.length<1)
			return false;
		Set<Role> roles = user.getRoles();
		if(roles==null||roles.size()<1)
			return false;
		if(names.length>roles.size()){
			return false;
		}else{
			// every requested name must match at least one of the user's roles
			for(String name:names){
				boolean found = false;
				for(Role role:roles){
					if(name.equalsIgnoreCase(role.getRoleEnglishName())){
						found = true;
						break;
					}
				}
				if(!found){
					return false;
				}
			}
			return true;
		}
	}
	
	public static boolean isContainRoles(String[] names){
		return isContainRoles(getCurrentUser(),names);
	}
	
	public static boolean isContainRoles(String name){
		return isContainRoles(getCurrentUser(),new String[]{name});
	}
	
	/**
	 * Reads sys.type from global.properties on the classpath once. A missing file, a missing key
	 * or a non-numeric value falls back to 1, and that value is cached for the life of the class.
	 */
	public static int getSysType(){
		if (sysType == null){
			Properties props = new Properties();
			try {
				InputStream in = ClassLoaderUtil.getResourceAsStream("global.properties", GlobalSysInfo.class);
				try {
					props.load(in);
				} finally {
					if (in != null)
						in.close();
				}
				sysType = Integer.parseInt(props.getProperty("sys.type"));
			} catch (Exception e) {
				log.debug(ExceptionUtils.getStackTrace(e));//参数没有配置sysType，默认为1
				sysType = 1;
			}
		}
		return sysType;
	}
	
	/**
	 * mkdir creates only the last path element. If the parent is missing, or the path is an
	 * existing file, nothing is created and no error is raised.
	 */
	public static void checkExist(String path){
		File file=new File(path);
		if(!file.isDirectory()){
			file.mkdir();
		}
	}
}
