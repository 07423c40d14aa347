/*
 * Reads and writes the rows behind a form: save and update take a column list and a value list,
 * and rows come back by id, paged by table name and parameter map, or from raw SQL.
 */
package com.java.dynamic.dao;

import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormColumn;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * 
 *        Title:         PersistentDao.java
 *        Description:   数据持久化数据访问接口
 */
public interface PersistentDao extends DynamicDao{
	
	void saveData(Form form,List<FormColumn> columns,List<Object> values)
	throws Exception;
	
	Map<String,Object> getData(Form form,String dataId) throws SQLException;
	
	void updateData(Form form,List<FormColumn> columns,List<Object> values) throws Exception;
	
    List<Map<String,Object>> getData(Form form,String columnType,String columnName) 
    throws Exception;
    
	List<Map<String,Object>> getDataPageList(int pageNo,int pageSize,
            String tableName, Map<String,Object> paramMap) throws SQLException;
	
	int getDataTotalRows(String tableName,Map<String,Object> paramMap) throws SQLException;
	
	/**
	 * Deletes the row of tableName whose idColumn equals id.
	 */
	void delete(String tableName,String idColumn,String id) throws SQLException;
	
	List<String[]> getData(String sql,String[] params);


	/**
	 * Counts the rows of a SQL query with a raw params list; it pairs with the SQL page list
	 * below.
	 */
	public int getSQLDataTotalRows(String sql, List params);

	public List<Map<String, Object>> getSQLDataPageList(int pageNo,
			int pageSize, String sql, List params);


	List<Map<String, Object>> getListData(String sql,
			Map<String, Object> paramMap) throws SQLException;
}
