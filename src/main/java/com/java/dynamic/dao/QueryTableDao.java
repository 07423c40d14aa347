package com.java.dynamic.dao;

import com.java.dynamic.po.QueryTable;

/**
 * 
 *        Title:         QueryTableDao.java
 *        Description:   查询SQL语句中所关联的数据表的数据访问层接口
 */
public interface QueryTableDao extends DynamicDao{

	/**
	 * save and delete take the entity; the count by form ID is a separate query.
	 */
	public void save(QueryTable queryTable);

	QueryTable getQueryTableById(String id);
	
	public void delete(QueryTable queryTable);
	
	/**
	 * 根据表单ID, 获取查询SQL语句数量
	 * @param formId 表单ID
	 * @return
	 */
	int getQueryTableCountByFormId(String formId);

}
