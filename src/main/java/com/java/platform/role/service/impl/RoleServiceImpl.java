/*
 * Manages roles for the platform's access control: listing and paging them, creating, updating and
 * deleting them, linking them to users and domains, and building each user's domain tree. Reads
 * and writes go through the inherited persistProxy, and most queries are scoped by GlobalSysInfo,
 * so a role list depends on whether the caller is an admin and on the current user's organ. The
 * domain tree methods load a root list with findRoleByName, detach each node from the Hibernate
 * session, and then prune the children the user's roles do not grant. The user and domain services
 * must be injected through their setters before use.
 */
package com.java.platform.role.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.framework.core.exception.FrameworkAppException;
import com.java.framework.persistent.hibernate.ICriteriaCallBack;
import com.java.framework.persistent.proxy.PersistDAOProxy;
import com.java.framework.util.StringUtils;
import com.java.platform.core.GlobalSysInfo;
import com.java.platform.organ.vo.Organ;
import com.java.platform.role.service.DomainService;
import com.java.platform.role.service.RoleService;
import com.java.platform.role.vo.Domain;
import com.java.platform.role.vo.Role;
import com.java.platform.syslog.service.invoke.imp.annotation.ExcuteType;
import com.java.platform.syslog.service.invoke.imp.annotation.SysLog;
import com.java.platform.syslog.service.invoke.imp.annotation.SysLogs;
import com.java.platform.user.service.ServiceImpl;
import com.java.platform.user.service.UserService;
import com.java.platform.user.vo.User;
import com.java.platform.userinfo.vo.UserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Each entry pairs a method with a log description whose {0} placeholder is followed, after the
 * "|", by the name of the value to show. For removeRole that value is "Array", which matches the
 * ids array that method takes.
 */
@SysLogs( { @SysLog(method = "addRole", description = "增加名为 \"{0}\" 的角色|roleChineseName", excute_type = ExcuteType.ADD),
		@SysLog(method = "removeRole", description = "删除ID为 \"{0}\" 的角色|Array", excute_type = ExcuteType.DELETE),
		@SysLog(method = "updateRole", description = "修改角色 \"{0}\" |roleChineseName", excute_type = ExcuteType.UPDATE) })
public class RoleServiceImpl extends ServiceImpl implements RoleService {

	// Logs under the RoleService interface's category, not this class.
	protected static final Logger log = Logger.getLogger(RoleService.class);
	public UserService userService;

	public DomainService domainService;

	// Admins get every role. Any other user gets only the roles whose organ equals the current
	// user's organ.
	public List<Role> getAllRole() {
		if (GlobalSysInfo.isAdmin()) {
			return persistProxy.getOrmPersistence().findAll(Role.class);
		} else {
			return persistProxy.getOrmPersistence().findByHQLQuery("from Role r where r.organ=?", new Object[] { GlobalSysInfo.getCurrentUser().getOrgan() });
		}
	}

	// Unions the domains of all the user's roles. A HashSet drops duplicates, so a domain granted
	// by two roles appears once. A user with no role set gets an empty set.
	@SuppressWarnings("unchecked")
	public Set<Domain> getUserUniteDomains(String userId) {
		User currentUser = userService.get(userId, User.class);
		Set<Domain> tempDomainSet = new HashSet<Domain>();
		Set<Role> roleSet = currentUser.getRoles();
		if (roleSet != null) {
			for (Iterator<Role> roleIt = roleSet.iterator(); roleIt.hasNext();) {
				Role role = roleIt.next();
				Set<Domain> roleDomainSet = role.getDomains();
				for (Domain domain : roleDomainSet) {
					tempDomainSet.add(domain);
				}
			}
		}
		return tempDomainSet;
	}

	// Does the same union as getUserUniteDomains but over the roles passed in, so the user's own
	// roles are not read here. A null roleSet yields an empty set.
	@SuppressWarnings("unchecked")
	public Set<Domain> loadUserUniteDomains(String userId, Set<Role> roleSet) {
		User currentUser = null;
		if (GlobalSysInfo.getCurrentUser() == null) {
			currentUser = userService.get(userId, User.class);
		}
		Set<Domain> tempDomainSet = new HashSet<Domain>();
		if (roleSet != null) {
			for (Iterator<Role> roleIt = roleSet.iterator(); roleIt.hasNext();) {
				Role role = roleIt.next();
				Set<Domain> roleDomainSet = role.getDomains();
				for (Domain domain : roleDomainSet) {
					tempDomainSet.add(domain);
				}
			}
		}
		return tempDomainSet;
	}

	// Copies the cached root children so callers can change the list without touching the shared
	// cache. If the cache is empty, it falls back to loading the roots with findRoleByName.
	public List<Domain> getAllDomain() {
		List<Domain> temppRoleList = new ArrayList<Domain>(GlobalSysInfo.rootChildrenDomain);
		if (temppRoleList == null || temppRoleList.size() == 0) {
			temppRoleList = findRoleByName();
		}
		return temppRoleList;
	}

	// User id "1" gets the full domain list. Any other user is reloaded through userService, and
	// the tree is pruned to the domains of that user's organ rather than the domains of their
	// roles.
	public List<Domain> getAllDomainAfterLogin() {
		User currentUser = GlobalSysInfo.getCurrentUser();
		List<Domain> temppRoleList = null;
		if ("1".equals(currentUser.getUserId())) {
			temppRoleList = getAllDomain();
		} else {
			temppRoleList = new ArrayList<Domain>();
			User rollUser = userService.get(GlobalSysInfo.getCurrentUser().getUserId(), User.class);
			temppRoleList.addAll(getTreeDomain(currentUser.getUserId(), rollUser.getOrgan().getDomains()));
		}
		return temppRoleList;
	}

	// Prunes the root list from findRoleByName to three levels: roots, their children and
	// grandchildren. A node the user's roles do not grant is removed together with its subtree.
	// For user id "1" nothing is removed. The insertion-ordered set keeps the query's root order.
	public Set<Domain> filterDomains(List<Domain> currentRootDomains, String userId) {
		Map<String, Set<Domain>> domainsBelongToRole = new HashMap<String, Set<Domain>>();
		Set<Domain> userUniteDomainsa = getUserUniteDomains(userId);
		domainsBelongToRole.put(userId, userUniteDomainsa);
		if (userUniteDomainsa != null) {
			List<Domain> temppRoleList = findRoleByName();
			Domain pojo1 = null;
			for (Iterator<Domain> rootDomainsIt = temppRoleList.iterator(); rootDomainsIt.hasNext();) {
				pojo1 = rootDomainsIt.next();
				// Detaching each node first means the removals from its child collections below
				// are not written back to the database at the next flush.
				evict(pojo1);
				if (userId.equals("1")) {
				} else if (!userUniteDomainsa.contains(pojo1)) {
					rootDomainsIt.remove();
					continue;
				}
				for (Iterator<Domain> childs1It = pojo1.getChildren().iterator(); childs1It.hasNext();) {
					Domain pojo2 = childs1It.next();
					evict(pojo2);
					if (userId.equals("1")) {

					} else if (!userUniteDomainsa.contains(pojo2)) {
						childs1It.remove();
						continue;
					}
					for (Iterator<Domain> childs2It = pojo2.getChildren().iterator(); childs2It.hasNext();) {
						Domain pojo3 = childs2It.next();
						evict(pojo3);
						if (userId.equals("1")) {

						} else if (!userUniteDomainsa.contains(pojo3)) {
							childs2It.remove();
						}
					}
				}
			}
			return new LinkedHashSet<Domain>(temppRoleList);
		} else {
			return new HashSet<Domain>();
		}
	}

	// Builds the pruned tree from the union of the user's role domains. getMenuUserDomainTree
	// returns exactly this result.
	public Set<Domain> filterDomains2(String userId) {

		Set<Domain> userUniteDomains = getUserUniteDomains(userId);
		return getTreeDomain(userId, userUniteDomains);
	}

	// Walks the root list and five levels of children under it. A node is kept only if it is in
	// userUniteDomains, except when userId is "1". Children of the sixth level are left as loaded.
	// A null user id or null domain set gives an empty set. Example: with granted domains {A, A1},
	// a root A with children A1 and A2 comes back as A with only A1.
	private Set<Domain> getTreeDomain(String userId, Set<Domain> userUniteDomains) {
		if (userId == null || userUniteDomains == null) {
			return new HashSet<Domain>();
		}
		List<Domain> temppRoleList = findRoleByName();
		Domain pojo1 = null;
		for (Iterator<Domain> rootDomainsIt = temppRoleList.iterator(); rootDomainsIt.hasNext();) {
			pojo1 = rootDomainsIt.next();
			evict(pojo1);
			if (userId.equals("1")) {
			} else if (!userUniteDomains.contains(pojo1)) {
				rootDomainsIt.remove();
				continue;
			}
			for (Iterator<Domain> childs1It = pojo1.getChildren().iterator(); childs1It.hasNext();) {
				Domain pojo2 = childs1It.next();
				evict(pojo2);
				if (userId.equals("1")) {

				} else if (!userUniteDomains.contains(pojo2)) {
					childs1It.remove();
					continue;
				}

				for (Iterator<Domain> childs2It = pojo2.getChildren().iterator(); childs2It.hasNext();) {
					Domain pojo3 = childs2It.next();
					evict(pojo3);
					if (userId.equals("1")) {
					} else if (!userUniteDomains.contains(pojo3)) {
						childs2It.remove();
						continue;
					}
					for (Iterator<Domain> childs3It = pojo3.getChildren().iterator(); childs3It.hasNext();) {
						Domain pojo4 = childs3It.next();
						evict(pojo4);
						if (userId.equals("1")) {
						} else if (!userUniteDomains.contains(pojo4)) {
							childs3It.remove();
							continue;
						}
						for (Iterator<Domain> childs4It = pojo4.getChildren().iterator(); childs4It.hasNext();) {
							Domain pojo5 = childs4It.next();
							evict(pojo5);
							if (userId.equals("1")) {
							} else if (!userUniteDomains.contains(pojo5)) {
								childs4It.remove();
								continue;
							}
							for (Iterator<Domain> childs5It = pojo5.getChildren().iterator(); childs5It.hasNext();) {
								Domain pojo6 = childs5It.next();
								evict(pojo6);
								if (userId.equals("1")) {
								} else if (!userUniteDomains.contains(pojo6)) {
									childs5It.remove();
									continue;
								}
							}
						}
					}
				}
			}
		}
		return new LinkedHashSet<Domain>(temppRoleList);
	}

	public Set<Domain> getMenuUserDomainTree(String userId) {
		return filterDomains2(userId);

	}

	public Role getRole(String roleId) {
		return (Role) persistProxy.getOrmPersistence().find(Role.class, roleId);
	}

	// Runs the named query "findById" with the argument "1". The tree methods use its result as
	// the list of root domains.
	public List findRoleByName() {
		return persistProxy.getOrmPersistence().findByNamedQuery("findById", new Object[] { "1" });
	}

	public void evict(Object object) {
		persistProxy.getOrmPersistence().getHibernateTemp().evict(object);
	}

	// Returns the users of the first role that the "findByUser" query finds, as "name(id)" pairs
	// joined by commas. For example, users A(10) and B(11) give "A(10),B(11)". If no role is
	// found, the result is an empty string. Any failure is rethrown as FrameworkAppException.
	@SuppressWarnings("unchecked")
	public String getRoleUser(String roleId) {
		String users = "";
		try {
			List<Role> roles = persistProxy.getOrmPersistence().findByNamedQuery("findByUser", new Object[] { roleId });
			if (roles == null || roles.size() <= 0)
				return users;
			Role roleVO = roles.get(0);

			List<User> userList = new ArrayList<User>(roleVO.getUsers());
			if (userList != null) {
				for (int i = 0; i < userList.size(); i++) {
					User user = userList.get(i);
					String info = user.getUserName() + "(" + user.getUserId() + "),";
					users = users + info;
				}
			}
			if (users != null && users.length() != 0) {
				// Drops the trailing comma that the loop adds after the last pair.
				users = users.substring(0, users.length() - 1);
			}
		} catch (Exception e) {
			throw new FrameworkAppException("", e);
		}

		return users;
	}

	// Replaces the role's whole domain set with the domains loaded for the given ids.
	public void updateRoleDomains(String roleId, List<String> domainIds) {
		Role roleVO = this.getRole(roleId);
		roleVO.setDomains(domainService.get(domainIds));
		this.saveOrUpdate(roleVO);
	}

	// A null roleIds array sets the user's roles to null instead of an empty set.
	public void updateUserRole(String id, String[] roleIds) {
		User currentUser = userService.get(id, User.class);
		currentUser.setRoles(roleIds == null ? null : getRoles(roleIds));
		userService.saveOrUpdate(currentUser);
	}

	// Replaces the role's users with the given ids. For a level-1 role, users from organs other
	// than the caller's are kept, so a caller edits only members of their own organ.
	public void updateRoleUser(String roleId, String[] userIds) {

		Role roleVO = this.getRole(roleId);

		Set<User> userSet = getUsers(userIds);

		Set<User> tmpDeleteUsers = roleVO.getUsers();
		if (1 == roleVO.getRoleLevel()) {
			for (Iterator<User> it = tmpDeleteUsers.iterator(); it.hasNext();) {
				User user = it.next();
				if (!GlobalSysInfo.getCurrentUser().getOrgan().getOrganId().equals(user.getOrgan().getOrganId())) {
					userSet.add(user);
				}
			}
		}

		// The existing user set is read before setUsers replaces it. An empty new set is stored as
		// null through isEmpty.
		int beforeSize = tmpDeleteUsers.size();

		roleVO.setUsers(isEmpty(userSet));
		this.saveOrUpdate(roleVO);

		if (isEmpty(userSet) != null) {
			tmpDeleteUsers.addAll(isEmpty(userSet));
		}
		// Flushes so that the changes reach the database before the method returns.
		persistProxy.getOrmPersistence().getHibernateTemp().flush();
	}

	// Changes each user's side of the link and saves that user. Ids that resolve to the same user
	// are loaded into a set, so each user is handled once.
	public void removeUserRole(String[] userIds, Role role) {
		for (User user : getUsers(userIds)) {
			user.getRoles().remove(role);
			userService.saveOrUpdate(user);
		}
	}

	public void appendUserRole(String[] userIds, Role role) {
		for (User user : getUsers(userIds)) {
			user.getRoles().add(role);
			userService.saveOrUpdate(user);
		}
	}

	// Collects user ids from a collection that must hold only User objects; anything else fails
	// the cast. Returns null for a null or empty collection, not an empty array.
	public String[] getModelIDs(Collection objs) {
		if (objs == null || objs.size() == 0) {
			return null;
		}
		int len = objs.size();

		String[] modelID = new String[len];
		int i = 0;
		for (Iterator it = objs.iterator(); it.hasNext(); i++) {
			User user = (User) it.next();
			modelID[i] = user.getUserId();
		}
		return modelID;
	}

	// Turns an empty set into null and returns any non-empty set unchanged.
	public Set isEmpty(Set sets) {
		return (sets == null || sets.size() == 0) ? null : sets;
	}

	// Loads each role by id. A null array gives an empty set.
	public Set<Role> getRoles(String[] roleIds) {
		Set<Role> roleVOs = new HashSet<Role>();
		if (roleIds == null) {
			return roleVOs;
		}
		for (String roleId : roleIds) {
			roleVOs.add(getRole(roleId));
		}
		return roleVOs;
	}

	// Loads each user through userService. A null array gives an empty set.
	public Set<User> getUsers(String[] userIds) {
		Set<User> roleVOs = new HashSet<User>();
		if (userIds == null) {
			return roleVOs;
		}
		for (String userId : userIds) {
			User currentUser = userService.get(userId, User.class);
			roleVOs.add(currentUser);
		}
		return roleVOs;
	}

	// Matches the Chinese name exactly. For non-admins, the match is further limited to the
	// current user's organ.
	public List findRoleByQBC(final Role role) {
		return persistProxy.getOrmPersistence().findListByField(Role.class, new ICriteriaCallBack() {
			public void doCreateCriteria(Criteria criteria) {
				criteria.add(Restrictions.eq("roleChineseName", role.getRoleChineseName()));
				if (!GlobalSysInfo.isAdmin()) {
					criteria.add(Restrictions.eq("organ", GlobalSysInfo.getCurrentUser().getOrgan()));
				}
			}
		});
	}

	// Filters by a trimmed, contains-style match on the Chinese name when a Role with a name is
	// given. Non-admins see roles of their own organ plus every level-1 role. Results sort by
	// "sort" ascending only when the page model supplies no order.
	public <T> List<T> findPageByCriteria(PageSortModel pageSortModel, Object object, Map<String, ?> map) {
		DetachedCriteria criteria = DetachedCriteria.forClass(Role.class);
		if (object != null && object instanceof Role) {
			Role currentUser = (Role) object;
			if (StringUtils.isNotNull(currentUser.getRoleChineseName())) {
				criteria.add(Restrictions.like("roleChineseName", "%" + currentUser.getRoleChineseName().trim() + "%"));
			}
		}
		if (!GlobalSysInfo.isAdmin()) {
			criteria.add(Restrictions.or(Restrictions.eq("organ", GlobalSysInfo.getCurrentUser().getOrgan()), Restrictions.eq("roleLevel", 1)));
		}
		if (pageSortModel.getOrder() == null || pageSortModel.getOrder().equals("")) {
			criteria.addOrder(Order.asc("sort"));
		}
		return (List<T>) findPageByCriteria(criteria, pageSortModel);

	}

	public void saveOrUpdate(Role entity) {
		persistProxy.getOrmPersistence().saveOrUpdate(entity);
	}

	// A role saved without an organ is given the current user's organ.
	public void addRole(Role entity) {
		if (entity.getOrgan() == null) {
			entity.setOrgan(GlobalSysInfo.getCurrentUser().getOrgan());
		}
		persistProxy.getOrmPersistence().save(entity);
	}

	// Updates the role only if a role with its id already exists. Returns false when none exists,
	// or when any exception is logged.
	public boolean updateRole(Role entity) {
		try {
			Role chang = getRole(entity.getRoleId());
			if (chang == null) {
				return false;
			} else {
				persistProxy.getOrmPersistence().update(entity);
				return true;
			}
		} catch (Exception e) {
			log.error(e);
			return false;
		}
	}

	// Each id gets one message line. Ids with no role are skipped without a message. A role that
	// has users is refused first, even if it is also level 1. A level-1 role is refused next. Only
	// a role with no users and a level other than 1 is removed.
	public String removeRole(String[] ids) {
		StringBuilder reMsg = new StringBuilder();
		for (String roleId : ids) {

			Role role = this.getRole(roleId);
			if (null == role)
				continue;
			if (role.getUserSize() > 0) {
				reMsg.append("[").append(role.getRoleChineseName()).append("]中存在关联用户，所以不能执行删除操作！\n");
			} else if (1 == role.getRoleLevel()) {
				reMsg.append("[").append(role.getRoleChineseName()).append("]为系统级角色，不能执行删除操作！\n");
			} else {
				persistProxy.getOrmPersistence().remove(role);
				reMsg.append("删除角色[").append(role.getRoleChineseName()).append("]成功！\n");
			}
		}
		return reMsg.toString();
	}

	public PersistDAOProxy getPersistProxy() {
		return persistProxy;
	}

	public void setPersistProxy(PersistDAOProxy persistProxy) {
		this.persistProxy = persistProxy;
	}

	public DomainService getDomainService() {
		return domainService;
	}

	public void setDomainService(DomainService domainService) {
		this.domainService = domainService;
	}

	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	// The id is derived from the organ, so organ "7" gets the role id "SYSTEM_7". The role is
	// saved through addRole with sort 0.
	public void createOrganDefaultRole(Organ organ, Set<Domain> domains, Set<User> users) {
		Role role = new Role();
		role.setRoleId("SYSTEM_" + organ.getOrganId());
		role.setDescription("“" + organ.getOrganName() + "”系统管理员");
		role.setOrgan(organ);
		role.setRoleChineseName("“" + organ.getOrganName() + "”系统管理员");
		role.setRoleEnglishName("SYSTEM");
		role.setDomains(domains);
		role.setUsers(users);
		role.setSort(0);
		addRole(role);
	}

	public void updateOrganDefaultRole(Role role, Organ organ, Set<Domain> domains, Set<User> users) {
		role.setRoleChineseName("\"" + organ.getOrganName() + "\"系统管理员");
		role.setDescription("“" + organ.getOrganName() + "”系统管理员");
		role.setOrgan(organ);

		// Unlinks the old domains from both sides, taking the role out of each domain's role set
		// and emptying its own set, before the new set is assigned.
		Set<Domain> roleDomains = role.getDomains();
		if (roleDomains != null) {
			for (Iterator<Domain> it = roleDomains.iterator(); it.hasNext();) {
				Domain domain = it.next();
				domain.getRoles().remove(role);
				it.remove();
			}
		}
		role.setDomains(domains);
		role.setSort(0);
		persistProxy.getOrmPersistence().update(role);
	}

	@SuppressWarnings("unchecked")
	public List<Role> getAllRoleByCurrentOrgan() {
		return persistProxy.getOrmPersistence().findByHQLQuery("from Role r where r.organ=?", new Object[] { GlobalSysInfo.getCurrentUser().getOrgan() });
	}

	// Gathers the users of the roles whose ids are "1" or "2", merged into one set.
	@SuppressWarnings("unchecked")
	@Override
	public Set<User> getUserByRoleSecurityAndAdministrator() {
		Set<User> users = new HashSet<User>();
		List<Role> roles = persistProxy.getOrmPersistence().findAll(Role.class);
		if (roles != null && roles.size() > 0) {
			for (Role role : roles) {
				if ("1".equals(role.getRoleId()) || "2".equals(role.getRoleId())) {
					users.addAll(role.getUsers());
				}
			}
		}
		return users;
	}

	// Does the same as the method above, for role ids "1", "2" and "3".
	@SuppressWarnings("unchecked")
	@Override
	public Set<User> getUserByRoleSecurityAndAuditorAndAdministrator() {
		Set<User> users = new HashSet<User>();
		List<Role> roles = persistProxy.getOrmPersistence().findAll(Role.class);
		if (roles != null && roles.size() > 0) {
			for (Role role : roles) {
				if ("1".equals(role.getRoleId()) || "2".equals(role.getRoleId()) || "3".equals(role.getRoleId())) {
					users.addAll(role.getUsers());
				}
			}
		}
		return users;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Set<User> getUserByRoleId(String roleId) {

		// Projects only three columns and excludes users whose dataState is 0. For a level-1 role,
		// the query is further limited to the current user's organ.
		String hql = "select u.userId, u.userName, u.userInfo.name from Role r inner join r.users u where u.dataState != 0 and r.roleId=:roleId";
		Map keysValues = new HashMap();
		if (1 == getRole(roleId).getRoleLevel()) {
			hql += " and u.organ.organId=:organId";
			keysValues.put("organId", GlobalSysInfo.getCurrentUser().getOrgan().getOrganId());
		}
		keysValues.put("roleId", roleId);
		List<Object[]> objList = getPersistProxy().getOrmPersistence().findByHQLQueryAndNamedParams(hql, keysValues);
		Set<User> userSet = new HashSet<User>();
		for (Object[] objs : objList) {
			// Builds partial User objects that hold only the id, the user name and the UserInfo
			// name.
			User user = new User();
			UserInfo userInfo = new UserInfo();
			user.setUserId((String) objs[0]);
			user.setUserName((String) objs[1]);
			userInfo.setName((String) objs[2]);
			user.setUserInfo(userInfo);
			userSet.add(user);
		}
		return userSet;
	}
}
