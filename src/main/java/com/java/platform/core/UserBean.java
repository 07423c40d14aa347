package com.java.platform.core;

import java.io.Serializable;
import java.util.Set;

import com.java.platform.role.vo.Domain;
import com.java.platform.user.vo.User;

/**
 * What the session keeps of the signed-in user: the user and the domains (menus and rights) that
 * the user's roles give.
 */
public class UserBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private User user;
	private Set<Domain> domainSet;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Set<Domain> getDomainSet() {
		return domainSet;
	}

	public void setDomainSet(Set<Domain> domainSet) {
		this.domainSet = domainSet;
	}
}
