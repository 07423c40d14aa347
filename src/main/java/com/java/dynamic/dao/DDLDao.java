package com.java.dynamic.dao;

import com.java.dynamic.dto.ColumnInfoDto;

import java.sql.SQLException;
import java.util.List;

/**
 * Runs schema statements and raw SQL against the connection from DynamicDao.
 */
public interface DDLDao extends DynamicDao{
	
	/**
	 * 删除数据表
	 * @param tableName 数据表名
	 */
	public void dropTable(String tableName);
	
	
	/**
	 * @param sql 创建数据表的SQL创建语句
	 * @throws SQLException
	 */
	public void createTable(String sql) throws SQLException;
	
	/**
	 * 判断数据表是否存在
	 * @param tableName 数据表名
	 * @return
	 * @throws SQLException
	 */
	public boolean isExsits(String tableName) throws SQLException;
	
	
	/**
	 * dropTable, dropView, executeDDL and executeSql declare no checked exception, unlike
	 * createTable, so their failures can only surface as unchecked exceptions.
	 */
	public void executeDDL(String sql);
	
	
	/**
	 * 判断数据表中，是否存在指定字段
	 * @param tableName 数据表名
	 * @param columnName 字段名
	 * @return
	 * @throws SQLException
	 */
	public boolean hasColumn(String tableName,String columnName) throws SQLException;
	
	
	/**
	 * 删除视图
	 * @param viewName 视图名
	 */
	public void dropView(String viewName);
	
	
	/**
	 * 加载SQL语句查询后生成的列表中的所有列信息
	 * @param sql SQL语句
	 * @return
	 * @throws Exception
	 */
    List<ColumnInfoDto> getSQLQueryColumnList(String sql) throws Exception;
    
    
    /**
     * @param tableName 数据表名
     * @return
     * @throws SQLException
     */
    public boolean isHaveData(String tableName) throws SQLException;
	
	/**
	 * The SQL string is run as given, with params as its arguments.
	 */
	public void executeSql(String sql,Object[] params);

}
