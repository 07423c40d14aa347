/*
 * Query conditions are fetched by id and saved, updated or deleted as whole objects.
 */
package com.java.dynamic.dao;

import com.java.dynamic.po.QueryCondition;

/**
 * 
 *        Title:         QueryConditionDao.java
 *        Description:   查询条件的数据访问层接口
 */
public interface QueryConditionDao extends DynamicDao{

	QueryCondition getQueryConditionById(String id);

	public void save(QueryCondition queryCondition);

	public void update(QueryCondition queryCondition);

	public void delete(QueryCondition queryCondition);

}
