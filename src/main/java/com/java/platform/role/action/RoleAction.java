package com.java.platform.role.action;

import com.java.platform.core.Action;
import com.java.platform.role.service.RoleService;
import com.java.platform.role.vo.Role;
import com.java.platform.user.vo.User;

import java.util.HashSet;
import java.util.Set;

/**
 * 角色分配: the role choice for the users in id[] (editRolesBefore) and its save (editRoles), which
 * gives each of those users exactly the chosen roles and returns to the result named by returnString
 * (e.g. "userInfo_list" after a new person is saved).
 */
public class RoleAction extends Action {
	private static final long serialVersionUID = 1L;

	private String[] id;
	private String[] roleId;
	private String returnString;
	private RoleService roleService;

	/** The roles to choose from; those every one of the users holds are checked. */
	public String editRolesBefore() {
		Set<User> users = roleService.getUsers(id);
		Set<String> held = null;
		for (User user : users) {
			Set<String> ids = new HashSet<String>();
			for (Role role : user.getRoles()) {
				ids.add(role.getRoleId());
			}
			if (held == null) {
				held = ids;
			} else {
				held.retainAll(ids);
			}
		}
		putToRequest("userList", users);
		putToRequest("roleList", roleService.getAllRole());
		putToRequest("heldRoleIds", held == null ? new HashSet<String>() : held);
		return "editRolesBefore";
	}

	public String editRoles() {
		if (id != null) {
			for (String userId : id) {
				roleService.updateUserRole(userId, roleId);
			}
		}
		addActionMessage("角色分配成功！");
		return returnString;
	}

	public String[] getId() {
		return id;
	}

	public void setId(String[] id) {
		this.id = id;
	}

	public String[] getRoleId() {
		return roleId;
	}

	public void setRoleId(String[] roleId) {
		this.roleId = roleId;
	}

	public String getReturnString() {
		return returnString;
	}

	public void setReturnString(String returnString) {
		this.returnString = returnString;
	}

	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}
}
