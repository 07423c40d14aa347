/*
 * Maps a role of sys_role with its owning organ and two lazy many-to-many sets: the function nodes
 * it grants (through SYS_DOMAIN_ROLE) and the users holding it (through SYS_USER_ROLE). The named
 * query findByUser takes one positional parameter, the role id, and join-fetches the users so the
 * set is filled before the session closes. Without distinct, that join would return the role once
 * per user.
 */
package com.java.platform.role.vo;

import com.java.platform.organ.vo.Organ;
import com.java.platform.user.vo.User;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.NamedQueries;
import org.hibernate.annotations.NamedQuery;

/**
 * 角色
 * 实体类
 * 对应数据库表名：sys_role
 * Ids "1", "2" and "3" are the administrator, the security officer and the security auditor; an
 * organ's default role is "SYSTEM_<organId>". The query findByUser loads the role of the given id
 * together with its users.
 */
@Entity
@Table(name = "sys_role")
@NamedQueries( { @NamedQuery(name = "findByUser", query = "select distinct r from Role r"
	+ " left join fetch r.users where r.roleId=?") })
public class Role implements Serializable {

	private static final long serialVersionUID = -1487096394591713384L;

	private String roleId;
	private String roleChineseName;		//角色中文名
	private String roleEnglishName;		//角色英文名
	private String description;			//描述
	// This is a primitive int, so an unset level is stored as 0, which is not the system level 1.
	private int roleLevel;				//1 系统级角色
	private int sort;					//排序
	private Organ organ;				//所属单位
	// Both sets start empty rather than null, so a new role can be filled without a null check.
	// Role itself does not override equals or hashCode, so any set holding roles tells them apart
	// by instance, not by roleId.
	private Set<Domain> domains = new HashSet<Domain>();
	private Set<User> users = new HashSet<User>();

	public Role() {
	}

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "role_id", length = 39, nullable = false)
	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	@Column(name = "role_chinese_name", length = 100)
	public String getRoleChineseName() {
		return roleChineseName;
	}

	public void setRoleChineseName(String roleChineseName) {
		this.roleChineseName = roleChineseName;
	}

	@Column(name = "role_english_name", length = 100)
	public String getRoleEnglishName() {
		return roleEnglishName;
	}

	public void setRoleEnglishName(String roleEnglishName) {
		this.roleEnglishName = roleEnglishName;
	}

	@Column(name = "description", length = 400)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "role_level")
	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	@Column(name = "sort")
	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	// A nullable lazy join on organ_id; the organ is loaded on first access.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "organ_id")
	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	/**
	 * Written from this side (RoleService.updateRoleDomains) and from Domain.roles: both map
	 * SYS_DOMAIN_ROLE.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "SYS_DOMAIN_ROLE", joinColumns = @JoinColumn(name = "ROLE_ID"), inverseJoinColumns = @JoinColumn(name = "DOMAIN_ID"))
	public Set<Domain> getDomains() {
		return domains;
	}

	public void setDomains(Set<Domain> domains) {
		this.domains = domains;
	}

	/**
	 * Written from this side (RoleService.updateRoleUser) and from User.roles: both map
	 * SYS_USER_ROLE.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "SYS_USER_ROLE", joinColumns = @JoinColumn(name = "role_id"), inverseJoinColumns = @JoinColumn(name = "user_id"))
	public Set<User> getUsers() {
		return users;
	}

	public void setUsers(Set<User> users) {
		this.users = users;
	}

	/**
	 * 角色关联的用户数
	 */
	@Transient
	public int getUserSize() {
		// Reading the size initialises the lazy users set, so this needs an open session or a role
		// loaded through findByUser. For example, a role held by three users returns 3. Being
		// @Transient, the count is never stored.
		return users.size();
	}
}
