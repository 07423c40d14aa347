/*
 * Query columns are saved, deleted and listed by query id; the form's own columns can also be
 * listed by form id.
 */
package com.java.dynamic.dao;

import com.java.dynamic.po.FormColumn;
import com.java.dynamic.po.QueryColumn;

import java.util.List;

/**
 * 
 *        Title:         QueryColumnDao.java
 *        Description:   查询栏位数据访问层接口
 */
public interface QueryColumnDao extends DynamicDao{

	void save(QueryColumn queryColumn);
	
	List<QueryColumn> getQueryColumnList(String queryId);
	
	/**
	 * 加载指定表单ID下所有的表单栏位
	 * @param formId 表单ID
	 * @return
	 */
	List<FormColumn> getFormColumn(String formId);
	
	void delete(QueryColumn queryColumn);
}
