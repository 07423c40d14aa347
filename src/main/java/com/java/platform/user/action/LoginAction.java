/*
 * Handles login and the pages shown after it. login checks the optional verification code, then
 * replaces any existing session before looking the user up, and rejects unknown users,
 * unregistered organisations and unregistered users with a message in the session. It then stores
 * login details in the session, may force a password change through checkPasswordIsPass, and picks
 * the result name from the desktop_show and sidebar_show system parameters. index and indexP fill
 * domainList and domainSet with the menu domains the current user may see, using the injected
 * roleService. The getSystemParam overloads read system parameters for the pages.
 */
package com.java.platform.user.action;

import com.java.platform.core.Action;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.placard.service.PlacardService;
import com.java.platform.role.service.RoleService;
import com.java.platform.role.vo.Domain;
import com.java.platform.role.vo.Role;
import com.java.platform.user.service.UserService;
import com.java.platform.user.vo.User;
import com.java.platform.util.DateAndTimeUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;
import org.springframework.web.context.WebApplicationContext;

public class LoginAction extends Action {
	private static final long serialVersionUID = 1L;

	/**
	 * 判断系统参数中是否启用输入验证码 1启用,其他值不启用
	 */
	private static final String CHECK_CODE_USE = "1";

	/**
	 * 判断系统参数中是否启用桌面标志 1启用,其他值不启用
	 */
	private static final String DESKTOP_USE = "1";

	/**
	 * 判断系统参数中是否启用核心用户密码标志 1启用,其他值不启用
	 */
	private static final String PASSWORD_USE = "1";

	/**
	 * 左侧菜单样式标志
	 */
	private static final String sidebar_show_type_left = "1";

	/**
	 * 顶部菜单样式标志
	 */
	private static final String sidebar_show_type_top = "2";

	private static final Logger logger = Logger.getLogger(LoginAction.class);
	private String username;

	private String password;

	private String subsys;

	public String login() throws IOException, ServletException {
		final HttpServletRequest request = ServletActionContext.getRequest();
		final HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/html;charset=UTF-8");
		// True means the verification code check failed; it stays false when the check is disabled
		// by the check_code_use parameter.
		boolean flag = false;

		// 获得系统参数中配置的是否启用输入验证码
		final String checkCodeUseParam = GlobalSysInfo
				.getSystemParam("check_code_use");
		String j_username = request.getParameter("j_username");
		String j_password = request.getParameter("j_password");
		String loginPage = request.getParameter("loginPage");
		String checkCode = "";
		String rand = "";
		this.putToRequest("loginPage", loginPage);

		if (CHECK_CODE_USE.equals(checkCodeUseParam)) {
			checkCode = request.getParameter("checkCode");
			rand = (String) request.getSession().getAttribute(
					"session_user_rand");
			// The comparison ignores case, so "aB3d" matches a stored "AB3D". A missing code or a
			// missing session value sets flag to true.
			if (checkCode != null && checkCode.equalsIgnoreCase(rand)) {
				flag = false;
			} else {
				flag = true;
			}
		}

		try {
			final WebApplicationContext webApplicationContext = (WebApplicationContext) ServletActionContext
					.getServletContext()
					.getAttribute(
							WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
			final UserService userService = (UserService) webApplicationContext
					.getBean("userService");
			// A wrong code returns before the old session is invalidated, so that session and its
			// stored values remain.
			if (flag) {
				request.getSession().setAttribute("login_faild_msg", "验证码输入错误！");
				request.getSession().setAttribute("username", j_username);
				return "login_error";
			}

			// The previous session is discarded and a new one created, so attributes from before
			// login do not carry into the logged-in session.
			HttpSession previousSession = request.getSession(false);
			if (previousSession != null) {
				previousSession.invalidate();
			}
			request.getSession(true);

			final User u1 = userService.getUser(j_username, j_password);

			if (u1 == null) {
				request.getSession().setAttribute("username", j_username);
				request.getSession().setAttribute("login_faild_msg",
						"输入的用户名或密码错误！");
				return "login_error";
			} else if (u1.getOrgan().getLogoutStatus() == 0L) { // 0
																// 未注册，1已注册
				request.getSession().setAttribute("username", j_username);
				request.getSession().setAttribute("login_faild_msg",
						"该用户所在的组织机构未注册，不能登录系统！");
				return "login_error";
			} else if (u1.getStatus() == 0L) { // 0 未注册，1已注册
				request.getSession().setAttribute("username", j_username);
				request.getSession().setAttribute("login_faild_msg",
						"该用户未注册，不能登录系统！");
				return "login_error";
			}

			// The username was kept only to refill the form after a failed attempt, so it is
			// removed once all checks pass.
			request.getSession().removeAttribute("username");

			HttpSession session = request.getSession();
			String loginTime = DateAndTimeUtil
					.getDateAndTime("yyyy年MM月dd日  HH:mm:ss");
			session.setAttribute("loginTime", loginTime);
			session.setAttribute("loginUserIP", request.getRemoteAddr());
			// This records the number of entries in GlobalSysInfo.webonlines at the moment of
			// login.
			session.setAttribute("loginTotalUser", GlobalSysInfo.webonlines
					.size());
			session.setAttribute("loginPage", loginPage);

			final String desktopUseParam = GlobalSysInfo
					.getSystemParam("desktop_show");

			final String passwordUse = GlobalSysInfo
					.getSystemParam("secrecy_level_issue");
			// The password rule check runs before any menu routing, so a user whose password has
			// expired always gets must_change_password.
			if (checkPasswordIsPass(userService, u1, passwordUse)) {
				return "must_change_password";
			} else {
				String desktopUseParam_ = GlobalSysInfo
						.getSystemParam("sidebar_show");
				// A desktop_show value of "1" selects login_success regardless of sidebar_show.
				// Otherwise sidebar_show "1" gives the left menu, "2" the top menu, and any other
				// value login_success.
				if (DESKTOP_USE.equals(desktopUseParam)) {
					return "login_success";
				}

				// DESKTOP_USE is compared with the sidebar_show value here; it holds the same
				// string "1" as the left-menu flag.
				if (DESKTOP_USE.equals(desktopUseParam_)) {
					return "login_success_not_desk_left_menu";
				} else if (sidebar_show_type_top.equals(desktopUseParam_)) {
					return "login_success_not_desk_top_menu";
				} else {
					return "login_success";
				}
			}

		} catch (Exception e) {
			   // Any exception, including lookup, null dereference or number parsing failures,
			   // ends in login_error with a generic message for the login page.
			   logger.error("Unbeknown error :", e);
			request.getSession().setAttribute("username", j_username);
			request.getSession().setAttribute("login_faild_msg", "用户登录失败！");
			return "login_error";
		}
	}

	/**
	 * 登陆时校验核心用户密码信息
	 * 
	 * @param userService
	 * @param u1
	 * @param passwordUse
	 * @return
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private boolean checkPasswordIsPass(final UserService userService,
			User u1, String passwordUse) {
		// The rules are read from passwordmanage.properties through the injected userService
		// field, while the expiry check below goes through the userService parameter.
		if (PASSWORD_USE.equals(passwordUse)) {
			final Properties properties = ((UserService) this.userService)
					.getProPerties("com/java/platform/user/vo/passwordmanage.properties");
			String pswType = "";
			String pswDays = "";
			String pswLength = "";
			Set<Role> roles = u1.getRoles();
			// Sentinel larger than any expected day count, so the first role with a _days entry
			// always replaces it.
			int countdaynum = 365000000;
			boolean issys = false;
			// 获取系统级角色配置信息中修改密码的最小天数
			String sysRoleId = "";
			// Only roles of level 1 are considered, and among those with a _days entry the
			// smallest value wins. For example, days 90 for role A and 30 for role B select B; on
			// a tie the first one found stays. A non-numeric value makes parseInt throw.
			for (Role role : roles) {
				if (1 == role.getRoleLevel()) {
					issys = true;
				} else {
					continue;
				}
				String str = (String) properties.get(role.getRoleId() + "_days");
				if (str == null) {
					continue;
				} else if (StringUtils.isEmpty(sysRoleId)) {
					sysRoleId = role.getRoleId();
				}
				if (countdaynum > Integer.parseInt(str)) {
					countdaynum = Integer.parseInt(str);
					sysRoleId = role.getRoleId();
				}
			}
			
			// 如果用户具有系统级角色
			if (issys) {
				// 判断用户密码是否过期
				boolean isPasswordPass = userService.getUserPasswordPass(u1);
				// For an expired password, the chosen role's type, days and length rules are put
				// into the request for the password change page.
				if (isPasswordPass) {
					pswType = (String) properties.get(sysRoleId + "_type");
					pswDays = (String) properties.get(sysRoleId + "_days");
					pswLength = (String) properties.get(sysRoleId + "_length");
					this.putToRequest("pswType", pswType);
					this.putToRequest("pswDays", pswDays);
					this.putToRequest("pswLength", pswLength);
					return true;
				} 
			}
			return false;
		} else {
			return false;
		}
	}

	public String welcome() {
		return "welcome";
	}

	public String goToDesk() {
		// The result of index is ignored, so this always returns success even when index wrote the
		// login redirect script.
		this.index();
		return "success";
	}

	/**
	 * 进入桌面面板
	 * @return
	 */
	public String index() {
		try {
			// When no user is logged in, a script is written instead of the page. It closes the
			// chain of opener windows and sends the top window to the stored login page, or to the
			// default winxp login page when none is stored.
			if (GlobalSysInfo.getCurrentUser() == null) {
				String message = "该账户未登录或已在其他地方登录！";
				// 还原到登录页面
				final HttpServletRequest request = ServletActionContext.getRequest();
				final HttpServletResponse response = ServletActionContext.getResponse();
				response.setContentType("text/html;charset=UTF-8");
				
				request.getSession().setAttribute("login_faild_msg", message);
				PrintWriter pw = response.getWriter();

				String url = "";
				if (request.getSession().getAttribute("loginPage") == null) {
					url = "/product/theme/winxp/page/login.jsp";
				} else {
					url = request.getSession().getAttribute("loginPage") + "";
				}
				// 登录页地址来自请求参数，写入脚本前需转义
				url = StringEscapeUtils.escapeJavaScript(url);

				pw
						.write("<script>if(window.opener!=null&&!window.opener.closed&&window.opener!=self){var fopener = window.opener;window.close(); while(fopener.opener!=null&&!fopener.opener.closed&&fopener.opener!=self){var cur = fopener;fopener = cur.opener;cur.close();}fopener.top.location='"
								+ request.getContextPath()
								+ url
								+ "';"
								+ "}else{ window.top.location='"
								+ request.getContextPath()
								+ url
								+ "';};</script>");
				pw.close();
				return "login_error";
			}
		} catch (Exception e) {
			logger.error("Unbeknown error :", e);
			return "login_error";
		}

		// The current user was checked above, so getCurrentUser cannot be null here. Users other
		// than "1" get only the root domains present in their domain set, appended to domainList.
		List<Domain> root = roleService.findRoleByName();

		if (!"1".equals(GlobalSysInfo.getCurrentUser().getUserId())) {
			for (Domain domain: root) {
				if (GlobalSysInfo.getCurrentUserDomains().contains(domain)) {
					   domainList.add(domain) ;
				}
			}

		} else {
			domainList = root;
		}

		putToRequest("placardList", placardService.getUsingPlacardList());
		return "success";
	}

	public String explorerP() {
		if (this.domain != null) {
			this.domain.setDomainId(this.domain.getDomainId());
			this.domain.setDomainName(this.domain.getDomainName());
			this.domain.setSort(this.domain.getSort());
		}
		return "success";
	}

	public String indexP() {
		// domain must have been bound from the request, because it is dereferenced without a null
		// check.
		this.domain.setDomainId(this.domain.getDomainId());
		this.domain.setDomainName(this.domain.getDomainName());
		this.domain.setSort(this.domain.getSort());
		this.putToRequest("today", new java.util.Date());
		List<Domain> root = null;
		root = roleService.findRoleByName();
		// Admin status here comes from GlobalSysInfo.isAdmin, while index compares the user id
		// with "1". A null user domain set leaves domainList as it was.
		if (!GlobalSysInfo.isAdmin()) {
			for (Domain domain: root) {
				if (GlobalSysInfo.getCurrentUserDomains() != null && GlobalSysInfo.getCurrentUserDomains().contains(domain)) {
					   domainList.add(domain) ;
				}
			}

		} else {
			domainList = root;
		}
		if (GlobalSysInfo.getCurrentUser() != null && GlobalSysInfo.getCurrentUser().getUserId() != null) {
			String userId = GlobalSysInfo.getCurrentUser().getUserId();
			String id = this.domain.getDomainId();
			// With a domain id, domainSet becomes the children of the matching top-level node of
			// the user's menu tree. If no node matches, domainSet keeps its previous value.
			if (StringUtils.isNotEmpty(id)) {
				Set<Domain> tree = this.roleService.getMenuUserDomainTree(userId);
				for (Domain d : tree) {
					if (id.equals(d.getDomainId())) {
						this.domainSet = d.getChildren();
					}
				}
			} else {
				Set<Domain> tree = roleService.getMenuUserDomainTree(userId);
				this.domainSet = tree;
				// The loop runs over a list copy because domainSet is modified inside it, and
				// iterating a HashSet while changing it would throw. This local name shadows the
				// domainList field.
				final List<Domain> domainList = new ArrayList(domainSet);
				for (Domain tempDomain : domainList) {
					// 类型为-1的节点以其子节点替换
					if (-1 == tempDomain.getDomainType()) {
						domainSet.addAll(tempDomain.getChildren());
						domainSet.remove(tempDomain);
					}
				}
			}
		}
		return "success";
	}

	public String mainContent() {
		return "success";
	}

	/**
	 * 上方片段
	 * @return
	 */
	public String explorer() {
		return "success";
	}

	/**
	 * 左边片段
	 * @return
	 */
	public String explorer1() {
		return "success";
	}

	/**
	 * 初始化用户当前模块主键ＩＤ,当前权限室内名,当前模块内资源的序号
	 * @return
	 */
	public String main_top() {
		this.domain.setDomainId(this.domain.getDomainId());
		this.domain.setDomainName(this.domain.getDomainName());
		this.domain.setSort(this.domain.getSort());
		return "success";
	}

	public String getSystemParam(String domainId, String type) {
		// The key joins the two values with an underscore, so "12" and "url" read the parameter
		// "12_url". Returns null if either value is empty.
		if (StringUtils.isNotEmpty(domainId) && StringUtils.isNotEmpty(type)) {
			return GlobalSysInfo.getSystemParam(domainId + "_" + type);
		}
		return null;
	}

	/**
	 * 按参数名获取系统参数,参数名为空时取no_desktop_top_url
	 * @param params
	 * @return
	 */
	public String getSystemParam(String params) {
		if (StringUtils.isNotEmpty(params)) {
			return GlobalSysInfo.getSystemParam(params);
		}
		return GlobalSysInfo.getSystemParam("no_desktop_top_url");
	}

	/**
	 * 注销功能模块
	 * 
	 * @return
	 */
	public String cancel_explorer() {
		return "success";
	}

	/**
	 * 进入系统设置页面
	 * 
	 * @return
	 */
	public String manageSystemLogin() {
		return "success";
	}

	/**
	 * Both collections start empty so that index and indexP can add to them or leave them empty
	 * for the pages.
	 */
	private Set<Domain> domainSet = new HashSet<Domain>();

	private List<Domain> domainList = new ArrayList<Domain>();

	private UserService userService;

	private RoleService roleService;

	private PlacardService placardService;

	private Domain domain;

	public Domain getDomain() {
		return domain;
	}

	public void setDomain(Domain domain) {
		this.domain = domain;
	}

	public RoleService getRoleService() {
		return roleService;
	}

	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}

	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	public Set<Domain> getDomainSet() {
		return domainSet;
	}

	public void setDomainSet(Set<Domain> domainSet) {
		this.domainSet = domainSet;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSubsys() {
		return subsys;
	}

	public void setSubsys(String subsys) {
		this.subsys = subsys;
	}

	public List<Domain> getDomainList() {
		return domainList;
	}

	public void setDomainList(List<Domain> domainList) {
		this.domainList = domainList;
	}

	public PlacardService getPlacardService() {
		return placardService;
	}

	public void setPlacardService(PlacardService placardService) {
		this.placardService = placardService;
	}

}
