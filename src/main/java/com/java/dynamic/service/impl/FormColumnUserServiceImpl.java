/*
 * Holds a FormColumnUserDao set through its setter and adds no operations of its own; everything
 * else, including getTree, comes from DynamicServiceImpl.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.FormColumnUserDao;
import com.java.dynamic.service.FormColumnUserService;

/**
 * 列用户ServiceImpl
 */
public class FormColumnUserServiceImpl extends DynamicServiceImpl implements FormColumnUserService{

	private FormColumnUserDao formColumnUserDao;

	public FormColumnUserDao getFormColumnUserDao() {
		return formColumnUserDao;
	}

	public void setFormColumnUserDao(FormColumnUserDao formColumnUserDao) {
		this.formColumnUserDao = formColumnUserDao;
	}

}
