/*
 * Serializable holder of one id. With no equals or hashCode, a HashSet treats two objects with
 * equal ids as different entries.
 */
package com.java.dynamic.po;

import java.io.Serializable;

public class FormColumnUser implements Serializable {

	private String formColumnUserId;

	public String getFormColumnUserId() {
		return formColumnUserId;
	}

	public void setFormColumnUserId(String formColumnUserId) {
		this.formColumnUserId = formColumnUserId;
	}
}
