/*
 * Runs schema statements and metadata lookups against the database. It drops and creates tables or
 * views, tests whether a table, view or column exists, counts rows, and describes the columns that
 * a query returns. Statement methods pass their SQL straight to the inherited JdbcTemplate.
 * Metadata methods open a Connection through getConnection and close it in a finally block.
 * isHaveData and hasColumn first call isExsits, which opens and closes its own connection before
 * their main step.
 */
package com.java.dynamic.dao.impl;

import com.java.dynamic.dao.DDLDao;
import com.java.dynamic.dto.ColumnInfoDto;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 数据库操作实现接口
 *
 * <br><b>类描述:</b><br>
 *       DDLDaoImpl
 *
 */
public class DDLDaoImpl extends DynamicDaoImpl implements DDLDao {
	Logger logger = Logger.getLogger(DDLDaoImpl.class);
	/**
	 * 删除表
	 */
	@Override
	public void dropTable(String tableName) {
		String sql = "drop table "+tableName;
		logger.info(sql);
		getJdbcTemplate().execute(sql);
	}
	/**
	 * 创建表
	 * @throws SQLException 
	 */
	@Override
	public void createTable(String sql) throws SQLException {
		logger.info(sql);
		getJdbcTemplate().execute(sql);		
	}
	/**
	 * 表是否在数据库中存在
	 * @param tableName
	 * @return false 数据库中不存在 
	 * 		   true 数据库中存在
	 * @throws SQLException 
	 */
	@Override
	public boolean isExsits(String tableName) throws SQLException {
		Connection conn = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			DatabaseMetaData meta = conn.getMetaData();;
			// Views count as well, so a view named tableName also makes this return true.
			String type[] = {"TABLE", "VIEW"};
			// The name is matched as a metadata pattern with no catalog or schema limit. A row
			// from next() means at least one match.
			rs = meta.getTables(null, null,tableName, type);
			return rs.next(); 
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including one from getConnection, has its stack trace printed and is
			// then rethrown wrapped in an SQLException.
			throw new SQLException(e);
		}finally{
			if(conn!= null && !conn.isClosed()){
				conn.close();
			}
		}
	}
	
	/**
	 *判断表中是否有记录
	 * @param String tableName
	 *  tableName    表名
	 * @return boolean true:表中有记录, 否则,没有记录或表不存在
	 * @throws SQLException
	 */
	public boolean isHaveData(String tableName) throws SQLException {
		 // A missing table gives false before any count query runs.
		 if(!isExsits(tableName)){
			 return false;
		 }
		 //未设置表名, 抛出异常
	     if (tableName == null)
	        throw new RuntimeException("必须设置tableName(表名)");
	     StringBuffer sql = new StringBuffer("SELECT count(*) FROM ");
		 sql.append(tableName);
		 logger.info(sql);
		 // A count above zero means the table holds at least one row. The null args run the
		 // statement with no parameters.
		 if(getJdbcTemplate().queryForInt(sql.toString(), null)>0){
			 return true;
		 }else{
			 return false;
		 }
	 } 
	
	public void executeDDL(String sql) {
		logger.info(sql);
		getJdbcTemplate().execute(sql);
	}
	
	/**
	 * 判断表中某列是否存在
	 * @param tableName
	 * @param columnName
	 * @return true 存在
	 * 		   false 不存在
	 * @throws SQLException
	 */
	public boolean hasColumn(String tableName,String columnName) throws SQLException{
		Connection conn = null;
		try {
			// A missing table gives false before the column lookup, and the finally block skips
			// the close because conn is still null.
			if(!isExsits(tableName)){
				return false;
			}
			conn = getConnection();
			DatabaseMetaData meta = conn.getMetaData();;
			// A row from getColumns means the column pattern matched at least one column of that
			// table.
			return  meta.getColumns(null, null,tableName, columnName).next();
		} catch (Exception e) {
			e.printStackTrace();
			throw new SQLException(e);
		}finally{
			if(conn!= null && !conn.isClosed()){
				conn.close();
			}
		}
		
	}
	
	/**
	 * 根据视图名称删除视图
	 */
	public void dropView(String viewName){
		String sql = "drop view "+viewName;
		logger.info(sql);
		getJdbcTemplate().execute(sql);
	}
	
	/**
	 * 获得一个sql语句的列字段相关信息
	 * @param sql 要执行的sql
	 * @return
	 * @throws Exception 如果异常，返回已获取的列信息
	 */
	public List<ColumnInfoDto> getSQLQueryColumnList(String sql)throws Exception{
		List<ColumnInfoDto> columnList = new ArrayList<ColumnInfoDto>();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ResultSet pkrs = null;
		try {
			conn = this.getConnection();
			DatabaseMetaData dmd = conn.getMetaData();
			ps = conn.prepareStatement(sql);
			// The query is executed only so its result metadata can be read. The rows themselves
			// are never read.
			rs = ps.executeQuery();
			{// the columns are known also when the statement gives no row
			     ResultSetMetaData rsmd = rs.getMetaData();  
			     //根据表名获得主键
			     pkrs = dmd.getPrimaryKeys(null, null, rsmd.getTableName(1));   
                 String primaryKey = null;
			     // Only the first key row is read, so for a composite key just one key column is
			     // flagged. Column 4 of getPrimaryKeys is COLUMN_NAME.
			     if(pkrs.next()){
			    	 primaryKey = pkrs.getString(4);
			     }
			     int count = rsmd.getColumnCount();
			     for(int i=1;i<=count;i++){
			    	 ColumnInfoDto column = new ColumnInfoDto();
			    	 // The label is stored and compared with the key name. An aliased key column,
			    	 // such as "id as pk", is therefore stored as pk and flagged 0.
			    	 column.setColumnName(rsmd.getColumnLabel(i));
			    	 column.setColumnType(rsmd.getColumnTypeName(i));
			    	 if(primaryKey!=null&&primaryKey.equals(rsmd.getColumnLabel(i))){
			    		 column.setIsPrimaryKey(1); 
			    	 }else{
			    		 column.setIsPrimaryKey(0); 
			    	 }			    	 
			    	 columnList.add(column);
			     }
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failure returns the columns gathered so far instead of throwing, so a bad
			// statement gives an empty or partial list.
			return columnList;
		}finally{
			// The result sets and the statement are closed in the inner try and the connection in
			// the inner finally. The connection is therefore closed even if closing one of the
			// others throws.
			try{
				if(pkrs!=null){
					pkrs.close();
				}
				if(rs!=null){
					rs.close();
				}
				if(ps!=null){
					ps.close();
				}
			}finally{
				if(conn!= null && !conn.isClosed()){
					conn.close();
				}
			}
		}
		return columnList;
	}
	@Override
	public void executeSql(String sql, Object[] args) {
		// Runs any data-changing statement, binding args to its placeholders in order.
		getJdbcTemplate().update(sql, args);
	}
}
