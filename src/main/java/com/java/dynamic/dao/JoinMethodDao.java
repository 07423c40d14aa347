/*
 * Fetches JoinMethod records by id and saves or deletes them; there is no update.
 */
package com.java.dynamic.dao;

import com.java.dynamic.po.JoinMethod;

public interface JoinMethodDao extends DynamicDao{
	
	JoinMethod getJoinMethodById(String id);

	public void save(JoinMethod joinMethod);

	public void delete(JoinMethod joinMethod);

}
