/*
 * Serializable holder of one id. It has no equals or hashCode, so a HashSet keeps two objects with
 * equal ids as separate entries.
 */
package com.java.dynamic.po;

import java.io.Serializable;

public class FormColumnRole implements Serializable
{
	private String formColumnRoleId;

	public String getFormColumnRoleId() {
		return formColumnRoleId;
	}

	public void setFormColumnRoleId(String formColumnRoleId) {
		this.formColumnRoleId = formColumnRoleId;
	}
}
