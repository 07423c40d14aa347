/*
 * Exposes a FormColumnUserService through its getter and setter for injection; the action itself
 * declares no methods that use it.
 */
package com.java.dynamic.action;

import com.java.dynamic.service.FormColumnUserService;

/*
 * 输入域用户权限
 */
public class FormColumnUserAction extends DynamicAction {
	private FormColumnUserService formColumnUserService;

	public FormColumnUserService getFormColumnUserService() {
		return formColumnUserService;
	}

	public void setFormColumnUserService(FormColumnUserService formColumnUserService) {
		this.formColumnUserService = formColumnUserService;
	}
}
