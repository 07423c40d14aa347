/*
 * Passes condition method lookups, saves and deletes straight to an injected ConditionMethodDao,
 * and adds only a guard on delete.
 */
package com.java.dynamic.service.impl;

import com.java.dynamic.dao.ConditionMethodDao;
import com.java.dynamic.po.ConditionMethod;
import com.java.dynamic.service.ConditionMethodService;

/**
 * 条件方法ServiceImpl
 */
public class ConditionMethodServiceImpl extends DynamicServiceImpl implements ConditionMethodService {

	/**
	 * Injected through setConditionMethodDao; every operation here goes through it, so it must be
	 * set before any call.
	 */
	private ConditionMethodDao conditionMethodDao;

	public ConditionMethodDao getConditionMethodDao() {
		return conditionMethodDao;
	}

	public void setConditionMethodDao(ConditionMethodDao conditionMethodDao) {
		this.conditionMethodDao = conditionMethodDao;
	}

	/**
	 * 根据ID获取条件
	 */
	@Override
	public ConditionMethod getConditionMethodById(String conditionMethodId) {
		return conditionMethodDao.getConditionMethodById(conditionMethodId);
	}

	/**
	  * 保存条件
	  */
	@Override
	public void save(ConditionMethod conditionMethod)
	{
		conditionMethodDao.save(conditionMethod);
	}
	
	/**
	  * 删除条件
	  */
	@Override
	public void delete(ConditionMethod conditionMethod)
	{
		// Deletion is skipped silently when the object or its id is null, so the DAO only receives
		// a row that has an identifier.
		if(conditionMethod!=null&&conditionMethod.getConditionMethodId()!=null)
		{
			conditionMethodDao.delete(conditionMethod);	
		}
	}
}
