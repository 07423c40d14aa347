/*
 * Holds a FormColumnRoleDao set through its setter and adds no operations of its own; everything
 * else, including getTree, comes from DynamicServiceImpl.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.FormColumnRoleDao;
import com.java.dynamic.service.FormColumnRoleService;

/**
 * 列权限ServiceImpl
 */
public class FormColumnRoleServiceImpl extends DynamicServiceImpl implements FormColumnRoleService{

	private FormColumnRoleDao formColumnRoleDao;

	public FormColumnRoleDao getFormColumnRoleDao() {
		return formColumnRoleDao;
	}

	public void setFormColumnRoleDao(FormColumnRoleDao formColumnRoleDao) {
		this.formColumnRoleDao = formColumnRoleDao;
	}

}
