/*
 * Fetches ConditionMethod records by id and saves, updates or deletes them, with DynamicDao's
 * connection access.
 */
package com.java.dynamic.dao;

import com.java.dynamic.po.ConditionMethod;

public interface ConditionMethodDao extends DynamicDao{
	
	ConditionMethod getConditionMethodById(String id);

	public void save(ConditionMethod conditionMethod);

	public void update(ConditionMethod conditionMethod);

	public void delete(ConditionMethod conditionMethod);

}
