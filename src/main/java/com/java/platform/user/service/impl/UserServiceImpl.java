/*
 * Manages system users through the inherited persistence helpers: criteria and HQL searches, login
 * lookups that match the Base64 form of the password, and add, edit and delete that keep the
 * User–UserInfo link set on both sides. getUser also forces lazy associations to load and records
 * the logged-in user with the session in GlobalSysInfo. A PasswordManage record per user holds the
 * deadline for the next password change. edit(user, isFirstLogin) recomputes that deadline from
 * the shortest day count configured for the user's level-1 roles, and getUserPasswordPass compares
 * it with the current time.
 */
package com.java.platform.user.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.framework.core.security.base64.Base64;
import com.java.framework.util.StringUtils;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.organ.vo.Organ;
import com.java.platform.role.vo.Domain;
import com.java.platform.role.vo.Role;
import com.java.platform.user.service.ServiceImpl;
import com.java.platform.user.service.UserService;
import com.java.platform.user.vo.PasswordManage;
import com.java.platform.user.vo.User;
import com.java.platform.userinfo.vo.UserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.time.DateUtils;
import org.apache.struts2.ServletActionContext;
import org.hibernate.Hibernate;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * 用户服务接口实现
 */
public class UserServiceImpl extends ServiceImpl implements UserService {

	@SuppressWarnings("unchecked")
	@Override
	public <T> List<T> findPageByCriteria(PageSortModel ps, Object o,
			Map<String, ?> t) {
		DetachedCriteria criteria = DetachedCriteria.forClass(User.class);

		// Filters from the User argument apply only when it is a User; the organ and dataState
		// restrictions below apply in every case.
		if (o != null && o instanceof User) {
			User user = (User) o;
			// A status of 3 adds no status restriction, so every status is listed; any other value
			// filters on that exact status.
			if (t != null && t.containsKey("status")) {
				int status = StringUtils.getInt(StringUtils.getString(t
						.get("status"), "1"), 1);
				if (status != 3) {
					criteria.add(Restrictions.eq("status", status));
				}

			}
			// The left join keeps users without a UserInfo; the alias uf is needed by the default
			// ordering and the name filter.
			criteria.createAlias("userInfo", "uf", CriteriaSpecification.LEFT_JOIN);
			// Only when the page model has no order: UserInfo orderNo ascending, then newest
			// created first.
			if (ps.getOrder() == null || ps.getOrder().equals("")) {
				criteria.addOrder(
						Order.asc("uf.orderNo"));
				criteria.addOrder(Order.desc("createTime"));
			}

			if (org.apache.commons.lang.StringUtils.isNotEmpty(user.getUserName())) {
				criteria.add(Restrictions.like("userName", "%"
						+ user.getUserName().trim() + "%"));
			}

			if (user.getUserInfo() != null
					&& org.apache.commons.lang.StringUtils.isNotEmpty(user.getUserInfo().getName())) {
				criteria.add(Restrictions.like("uf.name", "%"
						+ user.getUserInfo().getName().trim() + "%"));
			}
		}

		// 只查询当前管理员的部门的用户
		if (!GlobalSysInfo.isAdmin()) {
			criteria.add(Restrictions.eq("organ", GlobalSysInfo
					.getCurrentUser().getOrgan()));
		}

		// Rows whose dataState is 0 or below are excluded from every search here.
		criteria.add(Restrictions.gt("dataState", 0));

		return this.findPageByCriteria(criteria, ps);
	}

	/**
	 * 根据用户名，密码取得用户
	 */
	@Override
	public User getUser(String username, String password) {
		// Compares against the stored Base64 form of the password and requires positive status and
		// dataState, so a user with status 0 cannot log in.
		String strHql = "FROM User WHERE userName = :username AND password = :password  and status > :status and dataState > :dataState ";

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("username", username);
		param.put("password", Base64.encodeBase64(password));
		param.put("status", 0);
		param.put("dataState", 0);
		User user = (User) this.getPersistProxy().getOrmPersistence()
				.findObjectByHQL(strHql, param);

		if (user != null) {
			// Loads the lazy organ and UserInfo associations so they stay usable after the session
			// ends; a null organ or UserInfo stops the remaining steps, the trace is printed and
			// login still proceeds.
			try {
				Hibernate.initialize(user.getOrgan());
				Hibernate.initialize(user.getOrgan().getDistrict());
				Hibernate.initialize(user.getOrgan().getIndustry());
				Hibernate.initialize(user.getUserInfo().getDepartment());
				Hibernate.initialize(user.getUserInfo().getPost());
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			// Only a successful lookup is recorded with the current HTTP session, which needs a
			// Struts request in scope.
			GlobalSysInfo.putOnlineMaps(user, ServletActionContext.getRequest()
					.getSession());
		}
		return user;
	}
	
	/**
	 * 取得用户
	 */
	@Override
	public User getUserByMobile(String username, String password) {
		// Unlike getUser, status is not checked and nothing is recorded with the session.
		String strHql = "FROM User WHERE userName = :username AND password = :password and dataState > :dataState ";

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("username", username);
		param.put("password", Base64.encodeBase64(password));
		param.put("dataState", 0);
		User user = (User) this.getPersistProxy().getOrmPersistence()
				.findObjectByHQL(strHql, param);

		return user;
	}

	/**
	 * 根据用户名取得用户
	 */
	@Override
	public User getUser(String username) {
		String strHql = "FROM User WHERE userName = :username and dataState > :dataState ";

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("username", username);
		param.put("dataState", 0);
		return (User) this.unique(strHql, param);
	}

	/**
	 * 删除用户
	 */
	@Override
	public void delete(User user) {
		// Reloads the persistent User by id, then clears the UserInfo side's reference before
		// deleting.
		user = get(user.getUserId(), user.getClass());
		if (user.getUserInfo() != null) {
			user.getUserInfo().setUser(null);
		}

		super.delete(user);
	}

	/**
	 * 增加
	 */
	@Override
	public void add(User user) {
		// When the submitted UserInfo carries an id, the loaded persistent UserInfo replaces it
		// and both sides are linked.
		if (user.getUserInfo() != null
				&& org.apache.commons.lang.StringUtils.isNotEmpty(user.getUserInfo().getUserInfoId())) {
			UserInfo userInfo = this.get(user.getUserInfo().getUserInfoId(),
					user.getUserInfo().getClass());
			userInfo.setUser(user);
			user.setUserInfo(userInfo);
		}

		// 录入时间设置
		user.setCreateTime(new Date());// 录入时间
		// BASE64加密
		user.setPassword(Base64.encodeBase64(user.getPassword()));
		// The password is stored Base64-encoded, the form getUser compares against, so callers
		// pass plain text.
		super.add(user);
	}

	/**
	 * 修改
	 */
	@Override
	public void edit(User user) {

		// The old UserInfo is unlinked and saved first, so switching to another UserInfo leaves
		// the previous one not pointing at this user.
		User oldUser = get(user.getUserId(), user.getClass());
		if (oldUser.getUserInfo() != null) {
			oldUser.getUserInfo().setUser(null);
			super.edit(oldUser.getUserInfo());
		}
		if (user.getUserInfo() != null
				&& org.apache.commons.lang.StringUtils.isNotEmpty(user.getUserInfo().getUserInfoId())) {
			UserInfo userInfo = this.get(user.getUserInfo().getUserInfoId(),
					user.getUserInfo().getClass());
			user.getUserInfo().setUser(null);
			user.setUserInfo(userInfo);
			userInfo.setUser(user);
		}
		// 修改时间
		user.setModifyTime(new Date());// 最后修改时间

		super.edit(user);
	}

	/**
	 * 对用户密码初始化，是"123"
	 */
	@Override
	public void updatePasswordReset(User user) {
		// Goes through edit, so the UserInfo unlinking and relinking there also runs.
		user.setPassword(Base64.encodeBase64("123"));
		user.setModifyPerson(GlobalSysInfo.getCurrentUser());// 修改人
		user.setModifyTime(new Date());// 最后修改时间
		edit(user);
	}

	/**
	 * 注销用户
	 */
	@Override
	public void updateLogoutUser(User user) {
		// 停用启用
		user.setStatus(user.getStatus() == 0 ? 1 : 0);
		user.setModifyPerson(GlobalSysInfo.getCurrentUser());// 修改人
		user.setModifyTime(new Date());// 最后修改时间
		// The toggle above maps 0 to 1 and any other status, such as 1 or 2, to 0; status 0 blocks
		// login in getUser.
		edit(user);
	}

	/**
	 * 查询用户信息模糊查询
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String searchSuggest(String para) {
		// Prefix match; names are joined with a trailing #, e.g. para ab with users abc and abd
		// gives abc#abd#, and no match gives an empty string.
		String strSQL = "FROM User WHERE userName LIKE :username AND dataState > :dataState ORDER BY userName";
		String strHQL = "";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("username", para + "%");
		param.put("dataState", 0);

		List<User> rs = this
				.list(strSQL, -1, -1, param);

		if (rs != null && rs.size() > 0) {// 结果集
			for (User user : rs) {
				strHQL = strHQL + user.getUserName() + "#";// 数据集合添加到strHQL上
			}
		}
		return strHQL;
	}

	/**
	 * 查询用户重复信息
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<User> findUserByName(UserInfo userInfo) {
		String strSQL = "FROM User u WHERE u.userName = :userName ";

		Map<String, Object> param = new HashMap<String, Object>();
		// Given a UserInfo id, that record's own user is excluded, so re-saving an existing user
		// is not a duplicate of itself.
		if (userInfo.getUserInfoId() != null
				&& !"".equals(userInfo.getUserInfoId())) {
			strSQL += " AND u.userInfo.userInfoId != :userInfoId";
			param.put("userInfoId", userInfo.getUserInfoId());
		}

		// userInfo.getUser() and its user name must be non-null; the name is trimmed before the
		// exact match.
		param.put("userName", userInfo.getUser().getUserName().trim());
		return this.list(strSQL, -1, -1, param);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<UserInfo> selectUserInfoByOrgan(PageSortModel ps,
			Organ organ) {
		StringBuilder sb = new StringBuilder(
				"FROM UserInfo u WHERE u.organ.organId = :organId AND u.dataState > :dataState ");

		
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("dataState", 0);
		
		//如果传递一个部门，取传递的部门的人员，如果没传递，就取当前用户部门的人员
		if (organ == null) {
			param.put("organId", GlobalSysInfo.getCurrentUser().getUserInfo()
					.getOrgan().getOrganId());
		} else {
			param.put("organId", organ.getOrganId());
		}
		return (List<UserInfo>) this.listForEc(sb.toString(), ps, param);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<UserInfo> selectUserInfoByOrgan() {
		StringBuilder sb = new StringBuilder(
				"FROM UserInfo u WHERE u.organ.organId = :organId AND u.dataState > :dataState ");
		
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("organId", GlobalSysInfo.getCurrentUser().getUserInfo()
				.getOrgan().getOrganId());
		param.put("dataState", 0);
		return this.list(sb.toString(), -1, -1, param);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Domain> getUserDomains(User user) {
		return getPersistProxy().getOrmPersistence().findByHQLQuery("select d from Domain d inner join d.roles r inner join r.users u where u.userId=?", new Object[]{user.getUserId()});
	}

	/**
	 * 根据用户ID，查询该用户修改密码的时间是否已经到了系统默认下次修改密码的时间
	 * @return true 没有记录或当前时间已经到了下次修改密码的最大时间，false 当前时间小于下次修改密码的最大时间
	 */
	@Override
	public boolean getUserPasswordPass(User user) {
		String strHql = "FROM PasswordManage pm WHERE pm.user.userId = :userId";

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", user.getUserId());

		PasswordManage pwManage = (PasswordManage)this.persistProxy.getOrmPersistence().findObjectByHQL(strHql, param);
		
		// Example: a deadline reached today or earlier gives true; a deadline tomorrow gives
		// false.
		if (pwManage == null || new Date().getTime() >= pwManage.getNextMaxModifyTime().getTime() ) {
			//	如果是要新增一条要修改密码的信息，直接认为比下次最大时间已经到了
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void edit(User user, boolean isFirstLogin) {
		// The user is saved first; the deadline becomes now plus getAddDays days, e.g. 30 days
		// ahead when the shortest configured role period is 30.
		super.edit(user);
		//现在开始处理计算下次要修改密码的时间
		String strHql = "FROM PasswordManage pm WHERE pm.user.userId = :userId";

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", user.getUserId());

		PasswordManage pwManage = (PasswordManage)this.persistProxy.getOrmPersistence().findObjectByHQL(strHql, param);
		
		int defaultDay = 20;
		//根据用户的管理角色取下次要修改密码的时间,以最短的时间为准
		int nextDays = this.getAddDays(user);
		
		//当前时间以后 N天
		Date date = DateUtils.addDays(new Date(), nextDays);
		// The first call for a user creates its PasswordManage record; later calls move the
		// existing deadline.
		if (pwManage == null) {
			pwManage = new PasswordManage();
			pwManage.setUser(user);
			pwManage.setNextMaxModifyTime(date);
			this.persistProxy.getOrmPersistence().save(pwManage);
		} else {
			pwManage.setNextMaxModifyTime(date);
			this.persistProxy.getOrmPersistence().update(pwManage);
		}
	}
	
	/**
	 * 取用户的管理角色的有效天对集合，取一个天数最短的一个值
	 * @param user
	 * @return
	 */
	private int getAddDays(User user) {
		int defaultDay = 20;
		//根据用户的管理角色取下次要修改密码的时间,以最短的时间为准
		Properties properties = getProPerties("com/java/platform/user/vo/passwordmanage.properties");
		// With no configured level-1 role the result stays 365000 days.
		int nextDays = 365 * 1000;  //默认1000年后
		for (Role role : user.getRoles()) {
			// Only level-1 roles count, keyed as roleId plus _days; roles configured with 90 and
			// 30 yield 30, and a non-numeric value makes parseInt throw.
			if (1 == role.getRoleLevel()) {
				String nextDayStr = properties.getProperty(role.getRoleId() + "_days");
				if (nextDayStr == null) {
					//	该角色没有配置天数
					continue;
				}
				int nextDay = Integer.parseInt(nextDayStr);
				nextDays = nextDays < nextDay ? nextDays : nextDay;
			}
		}
		return nextDays;
	}
	
	@Override
	public Properties getProPerties(String path) {
		// properties路径
		InputStream in = this.getClass().getClassLoader().getResourceAsStream(
				path);

		// The path is resolved by the class loader, so it has no leading slash; an IOException is
		// printed and whatever was read is returned.
		Properties properties = new Properties();
		try {
			properties.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return properties;
	}
}
