/*
 * Adds no queries of its own. It holds only a logger on top of the data access inherited from
 * DynamicDaoImpl.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.FormColumnUserDao;

import org.apache.log4j.Logger;

public class FormColumnUserDaoImpl extends DynamicDaoImpl implements
		FormColumnUserDao {
	Logger logger = Logger.getLogger(DDLDaoImpl.class);
}
