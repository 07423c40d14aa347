/*
 * Exposes a FormButtonService through its getter and setter for injection; it declares no action
 * methods of its own.
 */
package com.java.dynamic.action;

import com.java.dynamic.service.FormButtonService;

/*
 * 按钮
 */
public class FormButtonAction extends DynamicAction {
	private FormButtonService formButtonService;

	public FormButtonService getFormButtonService() {
		return formButtonService;
	}

	public void setFormButtonService(FormButtonService formButtonService) {
		this.formButtonService = formButtonService;
	}
	
}
