/*
 * Adds no queries of its own. It holds only a logger on top of the data access inherited from
 * DynamicDaoImpl.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.FormColumnRoleDao;

import org.apache.log4j.Logger;

public class FormColumnRoleDaoImpl extends DynamicDaoImpl implements
		FormColumnRoleDao {
	Logger logger = Logger.getLogger(DDLDaoImpl.class);
}
