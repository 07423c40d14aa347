package com.java.platform.user.vo;

import com.java.platform.core.BaseDomain;
import com.java.platform.organ.vo.Organ;
import com.java.platform.role.vo.Role;
import com.java.platform.userinfo.vo.UserInfo;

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
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 用户（登录帐号）
 * 实体类
 * 对应数据库表名：sys_user
 * The id is kept when one is already set: "1" is the administrator, "SYSTEM_<organId>" the
 * default administrator of an organ. Role ids "1", "2" and "3" are the administrator, the
 * security officer and the security auditor.
 */
@Entity
@Table(name = "sys_user")
public class User extends BaseDomain {

	private static final long serialVersionUID = -6083327441736402135L;

	private String userId;
	private String userName;			//登录名
	private String password;			//密码（Base64）
	private int status = 1;				//0 停用，1 启用
	private int dataState = 1;			//0 已删除，大于0 有效
	private Organ organ;				//所属单位
	private UserInfo userInfo;			//人员信息
	private Set<Role> roles = new HashSet<Role>();

	public User() {
	}

	/**
	 * True when the user holds the security auditor role (role id "3").
	 */
	public static boolean judgeUserRoleBySecurityAuditorRole(User user) {
		if (user == null || user.getRoles() == null) {
			return false;
		}
		for (Role role : user.getRoles()) {
			if ("3".equals(role.getRoleId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the user holds the security officer role (role id "2").
	 */
	public static boolean judgeUserRoleBySecurityAdministratorRole(User user) {
		if (user == null || user.getRoles() == null) {
			return false;
		}
		for (Role role : user.getRoles()) {
			if ("2".equals(role.getRoleId())) {
				return true;
			}
		}
		return false;
	}

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "user_id", length = 39, nullable = false)
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Column(name = "user_name", length = 100)
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Column(name = "password", length = 100)
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Column(name = "status")
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Column(name = "data_state")
	public int getDataState() {
		return dataState;
	}

	public void setDataState(int dataState) {
		this.dataState = dataState;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "organ_id")
	public Organ getOrgan() {
		return organ;
	}

	public void setOrgan(Organ organ) {
		this.organ = organ;
	}

	/**
	 * The foreign key is on the person's side (UserInfo.user).
	 */
	@OneToOne(mappedBy = "user")
	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * Written from this side (RoleService.updateUserRole) and from Role.users
	 * (RoleService.updateRoleUser): both map the join table SYS_USER_ROLE.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "SYS_USER_ROLE", joinColumns = @JoinColumn(name = "user_id"), inverseJoinColumns = @JoinColumn(name = "role_id"))
	public Set<Role> getRoles() {
		return roles;
	}

	public void setRoles(Set<Role> roles) {
		this.roles = roles;
	}
}
