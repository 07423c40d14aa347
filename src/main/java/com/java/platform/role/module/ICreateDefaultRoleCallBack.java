/*
 * Callback that builds a default role for an organization and a user from a given set of domains.
 */
package com.java.platform.role.module;

import com.java.platform.organ.vo.Organ;
import com.java.platform.role.vo.Domain;
import com.java.platform.role.vo.Role;
import com.java.platform.user.vo.User;

import java.util.Set;

public interface ICreateDefaultRoleCallBack {

    public Role createDefaultRole(Organ org, User perso, Set<Domain> dom);

}
