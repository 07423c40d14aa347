package com.java.platform.role.service;

import com.java.platform.organ.vo.Organ;
import com.java.platform.role.vo.Domain;
import com.java.platform.role.vo.Role;
import com.java.platform.user.service.Service;
import com.java.platform.user.service.UserService;
import com.java.platform.user.vo.User;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * 角色业务逻辑接口
 */
public interface RoleService extends Service {
	/**
	 * 得到当前登录人组织（包含该组织的子组织）下的所有角色
	 *
	 * @return 返回当前登录人组织（包含该组织的子组织）下的所有角色
	 */
	List<Role> getAllRoleByCurrentOrgan();

	/**
	 * 得到当前组织下的所有角色
	 *
	 * @return 当前登录人组织下的所有角色
	 */
	List<Role> getAllRole();

	/**
	 * 获得用户的分配的权限。
	 *
	 * @return 用户分配的权限。
	 */
	Set<Domain> getUserUniteDomains(String userId);

	/**
	 * 获得所有的权限。
	 *
	 * @return 用户权限。
	 */
	List<Domain> getAllDomain();

	/**
	 * 读取登陆后的所有菜单
	 *
	 * @return 权限集合
	 */
	List<Domain> getAllDomainAfterLogin();

	/**
	 * 过滤出当前用户的菜单和功能资源集合
	 *
	 * @param domains 域集合
	 * @return 用户权限
	 */
	Set<Domain> filterDomains(List<Domain> domains, String userId);

	/**
	 * 按照已经分配的权限，显示树结构。
	 *
	 * @return 用户分配的权限。
	 */
	Set<Domain> getMenuUserDomainTree(String userId);

	/**
	 * 根据角色Id获取角色
	 *
	 * @return 角色
	 */
	Role getRole(String roleId);

	/**
	 * 按name升序排列
	 *
	 * @return 返回按name升序排列
	 */
	List findRoleByName();

	/**
	 * 清除缓存。
	 */
	void evict(Object obj);

	/**
	 * 获得角色的用户分配情况,没有成员则查看当前角色的上级
	 *
	 * @return 用户分配的角色。
	 */
	String getRoleUser(String roleId);

	/**
	 * 修改角色的权限列表。
	 */
	void updateRoleDomains(String roleId, List<String> domainIds);

	/**
	 * 修改用户的角色列表。
	 */
	void updateUserRole(String userId, String[] roleIds);

	/**
	 * 修改角色的用户列表。
	 */
	void updateRoleUser(String roleId, String[] userIds);

	/**
	 * 为多个用户 移除角色的处理
	 */
	void removeUserRole(String[] userIds, Role role);

	/**
	 * 为多个用户 追加角色的处理
	 */
	void appendUserRole(String[] userIds, Role role);

	/**
	 * 获得集合对象的id。
	 *
	 * @return 模型id。
	 */
	String[] getModelIDs(Collection mos);

	/**
	 * 判断集合对象是否存在元素，不存在，则返回null; 对于hibernate来说, 持久层需要null表示过滤器的不存在;
	 * 如果数据库中(有一组关系A--<role: String[] ids)没有记录,
	 * 当查询A时,如果String[] ids==null,则hibernate会做无效的update,无法插入关系.
	 * 
	 * @param set 以供判断的集合对象
	 * @return 若无元素，则返回null；否则，返回原集合。
	 */
	Set isEmpty(Set set);

	/**
	 * 获得角色的Set集合,只获取id即可
	 *
	 * @return 角色的集合。
	 */
	Set<Role> getRoles(String[] roleId);

	/**
	 * 获得用户的Set集合。
	 *
	 * @return 用户的集合。
	 */
	Set<User> getUsers(String[] userId);

	/**
	 * 按照QBC 查询角色。
	 *
	 * @param roleAttr 角色属性
	 * @return 角色的集合。
	 */
	List findRoleByQBC(final Role roleAttr);

	/**
	 * 保存或更新角色
	 *
	 * @param addForm 角色属性
	 */
	void saveOrUpdate(Role addForm);

	/**
	 * 新增角色
	 *
	 * @param roleAttr 角色属性
	 */
	void addRole(Role roleAttr);

	/**
	 * 修改角色
	 *
	 * @param roleAttr 角色属性
	 * @return 左树载入成功标记
	 */
	boolean updateRole(Role roleAttr);

	/**
	 * 删除角色是级联删除
	 *
	 * @param roleId 角色属性
	 * @return 删除操作输出消息
	 */
	String removeRole(String[] roleId);

	/**
	 * 域SERVICE
	 *
	 * @return 域SERVICE
	 */
	DomainService getDomainService();

	/**
	 * 设置域SERVICE
	 *
	 * @param domainService 域SERVICE
	 */
	void setDomainService(DomainService domainService);

	/**
	 * 用户SERVICE
	 *
	 * @return 用户SERVICE
	 */
	UserService getUserService();

	/**
	 * 设置用户SERVICE
	 *
	 * @param userService 用户SERVICE
	 */
	void setUserService(UserService userService);

	/**
	 * 角色缺省功能主要用于级联创建角色功能维护
	 *  
	 * @param organ organ
	 * @param domains 权限 
	 * @param users 用户
	 */
	void createOrganDefaultRole(Organ organ, Set<Domain> domains, Set<User> users);

	/**
	 * 角色更新功能维护
	 *
	 * @param removeRole 待删除角色
	 * @param organ organ
	 * @param domains 域 
	 * @param users users
	 */
	void updateOrganDefaultRole(Role removeRole, Organ organ, Set<Domain> domains, Set<User> users);

	/**
	 * 加载组织或用户下所有所有角色的域算
	 *
	 * @param userId 用户ID
	 * @param roles 所属角色
	 * @return 该用户联合下所有角色的域算
	 */
	Set<Domain> loadUserUniteDomains(String userId, Set<Role> roles);

	/**
	 * 取得具有角色保密角色或管理员的用户
	 *
	 * @return 返回系统中拥有角色保密员或管理员角色的用户
	 */
	Set<User> getUserByRoleSecurityAndAdministrator();

	/**
	 * 取得具有角色保密，审计角色或管理员的用户
	 *
	 * @return 返回系统中拥有审计员、角色保密员或管理员角色的用户
	 */
	Set<User> getUserByRoleSecurityAndAuditorAndAdministrator();

	/**
	 * 取得指定角色的用户
	 *
	 * @param roleId 角色ID
	 * @return 该角色拥有的用户
	 */
	Set<User> getUserByRoleId(String roleId);
}
