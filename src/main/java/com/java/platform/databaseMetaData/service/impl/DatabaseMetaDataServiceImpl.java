/*
 * Implements the metadata service on the persistence layer that ServiceImpl provides. The two list
 * methods run HQL through listForEc with the caller's paging model and parameters.
 * executeSynchronization rebuilds the stored snapshot in one JDBC transaction on the current
 * Hibernate session's connection. It first deletes both metadata tables with plain SQL, then reads
 * every table and its columns through JDBC DatabaseMetaData and saves one DatabasemetadataTable
 * per table. Columns are never saved on their own; they are only added to their table's collection
 * before that table is saved.
 */
package com.java.platform.databaseMetaData.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.platform.databaseMetaData.service.DatabaseMetaDataService;
import com.java.platform.databaseMetaData.vo.DatabasemetadataColumn;
import com.java.platform.databaseMetaData.vo.DatabasemetadataTable;
import com.java.platform.user.service.ServiceImpl;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

/**
 * 数据库元数据信息业务接口实现类
 */
public class DatabaseMetaDataServiceImpl extends ServiceImpl implements
		DatabaseMetaDataService {

	@Override
	public List<DatabasemetadataTable> getTableList(PageSortModel psm,
			Map<String, Object> params) {
		String table = "from DatabasemetadataTable";
		List<DatabasemetadataTable> dts = (List<DatabasemetadataTable>)listForEc(table, psm, params);
		return dts;
	}

	@Override
	public List<DatabasemetadataColumn> getColumnList(PageSortModel psm,
			Map<String, Object> params) {
		// Callers must supply a "tableId" entry in params; sorting isPk descending orders columns
		// by the flag that the sync sets to "1" for key columns.
		String column ="from DatabasemetadataColumn column where column.databasemetadataTable.tableId=:tableId " +
				"order by column.isPk desc";
		List<DatabasemetadataColumn> dcs = (List<DatabasemetadataColumn>)listForEc(column,psm, params);
		return dcs;
	}

	@Override
	public void executeSynchronization() {
		// The connection comes from the current session, so the deletes, the saves and the commit
		// all go through the same connection.
		org.hibernate.classic.Session session = this.getPersistProxy().getOrmPersistence().getHibernateTemp().getSessionFactory().getCurrentSession();
		Connection conn = session.connection();
		Statement stmt = null;
		String str0 = "delete from sys_databasemetadata_column";
		String str1 = "delete from sys_databasemetadata_table";
		try {
			// With auto-commit off, the deletes and all saves below become visible only at the
			// single commit, or are undone together on rollback.
			conn.setAutoCommit(false);
			stmt = conn.createStatement();
			// Column rows refer to table rows through databasemetadataTable, so they are deleted
			// before the table rows.
			stmt.executeUpdate(str0);
			stmt.executeUpdate(str1);
			
			//数据库连接  -->  数据库元数据  --> 表		
			DatabaseMetaData dmd = conn.getMetaData();
			// All four filters are null, so every catalog, schema, name and table type is
			// returned, not just base tables.
			ResultSet tables = dmd.getTables(null,null, null, null);
			
			while(tables.next()){
				DatabasemetadataTable dt = new DatabasemetadataTable();
				// The name is lowercased before it is stored, and that lowercased form is also the
				// pattern passed to getColumns and getPrimaryKeys.
				String tName = tables.getString("TABLE_NAME").toLowerCase();
				dt.setName(tName);
				dt.setType(tables.getString("TABLE_TYPE").toLowerCase());
				
				//提取某个表的字段信息
				ResultSet columns = dmd.getColumns(null, null, tName, null);
				while(columns.next()){
					// The primary key set is fetched again for each column and scanned from the
					// start, then closed once this column is decided.
					ResultSet keys = dmd.getPrimaryKeys(null, null, tName);
					DatabasemetadataColumn dc = new DatabasemetadataColumn();
					dc.setDatabasemetadataTable(dt);
					
					String columnName = columns.getString("COLUMN_NAME").toLowerCase();
					dc.setName(columnName);//表字段名称
					dc.setType(columns.getInt("DATA_TYPE"));//表字段类型
					dc.setTypeName(columns.getString("TYPE_NAME").toLowerCase());//表字段类型名称
					dc.setRemark(columns.getString("REMARKS"));//字段注释
					dc.setSize(columns.getInt("COLUMN_SIZE"));//字段长度/大小
					dc.setDefaultValue(columns.getString("COLUMN_DEF"));//字段默认值
					// NULLABLE is a JDBC int code, stored here as its string form.
					dc.setIsNull(columns.getString("NULLABLE"));//字段是否可以为空
					
					// The scan stops at the first key whose lowercased name equals this column's;
					// a column with no match never gets isPk set here.
					while(keys.next()){
						if(columnName.equals(keys.getString("COLUMN_NAME").toLowerCase())){
							dc.setIsPk("1");//主键
							break;
						}
					}
					keys.close();
					dt.getDatabasemetadataColumns().add(dc);
				}
				
				columns.close();
				// One save per table, still inside the open transaction.
				this.getPersistProxy().getOrmPersistence().save(dt);
			}
			tables.close();
			// Reached only after every table was processed; any exception above skips it and goes
			// to the rollback.
			conn.commit();
		} catch (Exception e) {
			// Any exception rolls back the work since auto-commit was turned off, and is rethrown
			// so that callers see the failure.
			try {
				conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new RuntimeException(e);
		}finally{
			try {
				if (stmt != null) {
					stmt.close();
				}
				// Runs on success and on failure, after the commit or rollback.
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public <T> List<T> findPageByCriteria(PageSortModel psm, Object object,
			Map<String, ?> params) {
		return null;
	}

}
