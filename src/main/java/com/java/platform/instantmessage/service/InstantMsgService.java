/*
 * Service that holds a persistence proxy and a user service, each set through its setter, and
 * offers one lookup, listeningOnlySmell, which returns 0 for any user id because its value is
 * fixed at 0 before the null check.
 */
package com.java.platform.instantmessage.service;

import com.java.framework.persistent.proxy.PersistDAOProxy;
import com.java.platform.role.service.RoleService;
import com.java.platform.user.service.UserService;

import org.apache.log4j.Logger;

public class InstantMsgService {
	protected static final Logger log = Logger
	.getLogger(RoleService.class);
	
	public PersistDAOProxy persistProxy;
	public UserService userService;

	public Long listeningOnlySmell(String userId){
		Long temp = 0l;
		return temp==null?0:temp;
	}

	public PersistDAOProxy getPersistProxy() {
		return persistProxy;
	}
	public void setPersistProxy(PersistDAOProxy persistProxy) {
		this.persistProxy = persistProxy;
	}

	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

}
