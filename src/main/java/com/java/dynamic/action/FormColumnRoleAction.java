/*
 * Exposes a FormColumnRoleService through its getter and setter for injection; the action itself
 * declares no methods that use it.
 */
package com.java.dynamic.action;

import com.java.dynamic.service.FormColumnRoleService;

/*
 * 输入域权限
 */
public class FormColumnRoleAction extends DynamicAction {
	private FormColumnRoleService formColumnRoleService;

	public FormColumnRoleService getFormColumnRoleService() {
		return formColumnRoleService;
	}

	public void setFormColumnRoleService(FormColumnRoleService formColumnRoleService) {
		this.formColumnRoleService = formColumnRoleService;
	}

	
}
