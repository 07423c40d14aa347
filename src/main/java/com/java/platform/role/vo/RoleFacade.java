package com.java.platform.role.vo;

public class RoleFacade {

	private Role role;
	
	private int userSize;
	
	public RoleFacade(Object obj){
		// Throws ClassCastException unless obj is a Role.
		role = (Role)obj;
	}

	/**
	 * @return the role
	 */
	public Role getRole() {		
		return role;
	}

	/**
	 * @param role the role to set
	 */
	public void setRole(Role role) {
		this.role = role;
	}

	/**
	 * @return the userSize
	 */
	public int getUserSize() {
		// Counted from the role's users on every call. The value given to setUserSize is never
		// read. The role must not be null.
		return role.getUsers().size();
	}

	/**
	 * @param userSize the userSize to set
	 */
	public void setUserSize(int userSize) {
		this.userSize = userSize;
	}
	
}
