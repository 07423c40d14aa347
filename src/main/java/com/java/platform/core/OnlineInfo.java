/*
 * Serializable holder for one signed-in user's entry, with no persistence mapping. Every value is
 * a String, and a yyyyMMddHHmmss login time compares as text in time order.
 */
package com.java.platform.core;

import java.io.Serializable;

/**
 * One online user: id, name, login time (yyyyMMddHHmmss) and the key of the session.
 */
public class OnlineInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String loginTime;
	private String sessionKey;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
}
