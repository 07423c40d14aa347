/*
 * Manages synchronization jobs through the ServiceImpl base (get, add, delete, listForEc) and
 * copies their data over plain JDBC. To start a job, it loads the job and reads every row of each
 * mapped source table into TableFieldUtil records whose values are already quoted. It then opens a
 * target connection with autocommit off and batches deletes for those tables. Inserts are batched
 * on that same connection, and the whole operation is committed or rolled back together. A single
 * static JdbcUtils is shared by all instances.
 */
package com.java.dmp.dataoperation.service.impl;

import com.java.dmp.database.vo.DataBaseConfig;
import com.java.dmp.dataoperation.service.DateOperationService;
import com.java.dmp.dataoperation.vo.DateOperation;
import com.java.dmp.dataoperation.vo.DateOperationTable;
import com.java.dmp.dataoperation.vo.TableFieldUtil;
import com.java.dmp.utils.JdbcUtils;
import com.java.dmp.utils.StringDateUtil;
import com.java.dmp.utils.StringUtils;
import com.java.ec.common.PageSortModel;
import com.java.platform.user.service.ServiceImpl;
import com.mysql.jdbc.PreparedStatement;
import com.mysql.jdbc.Statement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DateOperationServiceImpl extends ServiceImpl implements DateOperationService {
	
	/**
	 * Shared by every instance; created once in the static block below.
	 */
	public static JdbcUtils jdbcUtils = null;
	
	static{
		if(jdbcUtils == null)
			jdbcUtils = new JdbcUtils();
	}
	
	/**
	 * Copies the data source names of the source and target configurations onto the job, stamps it
	 * with the current time and operationType 0, and attaches a set with one table mapping that
	 * has a fixed table and field list before persisting.
	 */
	public String addDateOperation(DateOperation dateOperation) {
		
		DataBaseConfig config = super.get(dateOperation.getSourceId(), DataBaseConfig.class);
		DataBaseConfig config2 = super.get(dateOperation.getTargetId(), DataBaseConfig.class);
		dateOperation.setSourceName(config.getDataSourcesConfig().getDataName());
		dateOperation.setTargetName(config2.getDataSourcesConfig().getDataName());
		dateOperation.setOperateDate(new Date());
		dateOperation.setOperationType(0);
		
		Set<DateOperationTable> dateOperationTableSet = new HashSet<DateOperationTable>();
		DateOperationTable DateOperationTablee = new DateOperationTable();
		DateOperationTablee.setSourceTable("students");
		DateOperationTablee.setSourceTableField("Id,Name,Dates,Sex");
		DateOperationTablee.setOperateDate(new Date());
		dateOperationTableSet.add(DateOperationTablee);
		dateOperation.setDateOperationTableSet(dateOperationTableSet);
		
		super.add(dateOperation);
		
		return "保存成功！";
	}

	public String deleteDateOperation(String[] ids) {
		// Loads and deletes each id in turn.
		for (int i = 0; i < ids.length; i++) {
			super.delete(super.get(ids[i], DateOperation.class));
		}
		
		return "删除成功！";
	}

	public DateOperation getDateOperationById(String id) {
		
		return null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<DateOperation> getDateOperationList(PageSortModel psm,
			DateOperation dateOperation) {
		Map<String, Object> params = new HashMap<String, Object>(); 
		// "WHERE 1=1" lets each optional filter start with AND without checking whether it is the
		// first.
		StringBuilder sb = new StringBuilder("FROM DateOperation d WHERE 1=1 ");
		List<DateOperation> list = null;
		if(null != dateOperation) {
			
			if(null != dateOperation.getOperationName() 
					&& !"".equals(dateOperation.getOperationName().trim())) {
				// Surrounding % signs make the like match the trimmed name anywhere in the field.
				params.put("operationName", "%"+dateOperation.getOperationName().trim()+"%");
				sb.append(" AND d.operationName like:operationName");
			}

			if(null != dateOperation.getOperateDateStr()
					&& !"".equals(dateOperation.getOperateDateStr().trim()))
			{
				params.put("startDate", StringDateUtil.formatStringToStartDate(dateOperation.getOperateDateStr()));
				params.put("endDate", StringDateUtil.formatStringToEndDate(dateOperation.getOperateDateStr()));
				// Half-open range: at or after startDate and strictly before endDate.
				sb.append(" AND (d.operateDate>= :startDate AND d.operateDate < :endDate) ");
			}
		}
		
		sb.append(" ORDER BY  d.operateDate DESC");
		
		// listForEc runs the query with the named parameters and applies the paging and sorting
		// from psm.
		list = (List<DateOperation>) listForEc(String.valueOf(sb), psm, params);
		
		return list;
	}
	

	public String updateDateOperation(DateOperation dateOperation) {
		
		return null;
	}

	@SuppressWarnings("rawtypes")
	public <T> List<T> findPageByCriteria(PageSortModel psm, Object object,
			Map<String, ?> param) {
		
		return null;
	}

	public String editDateOperationStart(String id) {
		String msg = "数据同步成功！";
		// Any exception from reading, clearing or inserting, including the RuntimeException thrown
		// by deleteTargetTable, ends in the catch and the failure message.
		DateOperation DateOperation = this.get(id, DateOperation.class);
		try {
			
			//查询源数据库表数据
			List<TableFieldUtil> dataList = getSourceTableList(DateOperation);
			
			// An empty list also comes back when the source read fails, so that case reports no
			// data found and leaves the target untouched.
			if(dataList.size()==0)
				return "没有找到该业务数据！";
			
			//清空目标数据表（未提交，与插入同一事务）
			Connection conn = deleteTargetTable(DateOperation,dataList);
			
			//插入数据，失败时连同清空一起回滚
			boolean isSuccess = editTargetTable(conn,dataList);
			
			// editTargetTable has already rolled back and closed the connection when it returns
			// false.
			if(!isSuccess)msg="启动失败";
			
		}catch(Exception e)
		{
			System.out.println("启动失败..."+e.getMessage());
			msg = "启动失败";
		}
		
		return  msg;
		
	}

	/**
	 * 动态获取源数据库表数据
	 * @param DateOperation
	 * @return
	 */
	private List<TableFieldUtil> getSourceTableList(DateOperation DateOperation)
	{
		Connection conn = null;
		List<TableFieldUtil> result = new ArrayList<TableFieldUtil>();
		try {
			DataBaseConfig config = super.get(DateOperation.getSourceId(), DataBaseConfig.class);
			// Opens a connection to the source database described by the job's source
			// configuration.
			conn = jdbcUtils.getConnection(1, 
					config.getDrive(), 
					config.getLinkAddress(), 
					config.getDataLinkName(), 
					config.getDataPsw());
			
			// One select of the listed columns is run against each mapped source table.
			for (DateOperationTable dateOperationTable : DateOperation.getDateOperationTableSet()) {
				
				StringBuilder sql = new StringBuilder("select ");
				sql.append(dateOperationTable.getSourceTableField()).append(" from ").append(dateOperationTable.getSourceTable()).append(" ;");
				
				PreparedStatement pstmt = (PreparedStatement) conn.prepareStatement(sql.toString());
		        ResultSet rs = pstmt.executeQuery();
		        
		        // Each name is used as a column label exactly as written, so the list must not
		        // have spaces after its commas.
		        String[] fiedsList = dateOperationTable.getSourceTableField().split(",");
		        while(rs.next()) {
		        	TableFieldUtil tableFieldUtil = null;
		        	tableFieldUtil = new TableFieldUtil();
		        	tableFieldUtil.setSourceDataBaseName(config.getDataName());
		        	tableFieldUtil.setSourceTableName(dateOperationTable.getSourceTable());
		        	tableFieldUtil.setSourceFieldALL(dateOperationTable.getSourceTableField());
		        	
		        	// Builds the row as quoted values, each followed by " ,". For example, 1, Ann,
		        	// null gives "'1' ,'Ann' ,NULL ,", and cutting before lastIndexOf(",")-1
		        	// leaves "'1' ,'Ann' ,NULL".
		        	StringBuilder buffer = new StringBuilder();
					for (int i = 0; i < fiedsList.length; i++) {
						
						String fied = fiedsList[i].toString();
						buffer.append(quoteValue(rs.getString(fied))+" ,");
					}
					
					// 去掉末尾的 " ," 分隔符
					tableFieldUtil.setSourceFieldValueALL(StringUtils.stringEncoding(buffer.toString().substring(0, buffer.toString().lastIndexOf(",")-1)));
					
					// Each source row becomes one record, and that record later becomes one
					// insert.
					result.add(tableFieldUtil);
		        }
		        rs.close();
		        pstmt.close();
			}
		}catch(Exception e)
		{
			System.out.println("操作源数据发生错误..."+e.getMessage());
			// Drops rows collected before the error so the caller sees an empty list and not a
			// partial one.
			result.clear();
		}finally
		{
			// Runs on success and failure, so the source connection is always released.
			jdbcUtils.close(conn);
		}
		
		return result;
		
	}
	
	/**
	 * 将字段值转为带引号的 SQL 字符串字面量
	 * @param value
	 * @return
	 */
	private static String quoteValue(String value)
	{
		// A null becomes an unquoted SQL NULL. Otherwise backslashes and single quotes are doubled
		// and the text is wrapped in quotes, so O'Brien becomes 'O''Brien'.
		if (value == null)
			return "NULL";
		String text = String.valueOf(value);
		return "'" + text.replace("\\", "\\\\").replace("'", "''") + "'";
	}
	
	/**
	 * Leaves the deletes uncommitted and returns the open connection, which the caller must commit
	 * or roll back and then close. On error it closes the connection itself and rethrows.
	 */
	private Connection deleteTargetTable(DateOperation DateOperation,List<TableFieldUtil> dataList)
	{
		Connection conn = null;
		try {
			DataBaseConfig config = super.get(DateOperation.getTargetId(), DataBaseConfig.class);
			conn = jdbcUtils.getConnection(1, 
					config.getDrive(), 
					config.getLinkAddress(), 
					config.getDataLinkName(), 
					config.getDataPsw());
			// With autocommit off, the table clearing stays pending until editTargetTable commits
			// or rolls back.
			conn.setAutoCommit(false);
			Statement statement = (Statement) conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,
			        ResultSet.CONCUR_READ_ONLY);
			for (TableFieldUtil item : dataList) {
			
				// Target tables are named after the source tables, so the target database must
				// have tables with the same names. One delete is queued for each row record.
				String sql = "delete from "+item.getSourceTableName()+"";
				statement.addBatch(sql);
			}

			statement.executeBatch();
			return conn;
		} catch (Exception e)
		{
			System.out.println("清空表出错"+e.getMessage());
			jdbcUtils.close(conn);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Batches one insert for each record on the connection that holds the pending deletes, commits
	 * on success, and always closes the connection. It returns true only after a commit.
	 */
	private boolean editTargetTable(Connection conn,List<TableFieldUtil> dataList)
	{
		
		boolean isSuccess = false;
		// With nothing to insert, the connection is closed without a commit and false is returned.
		if(dataList.size()==0)
		{
			jdbcUtils.close(conn);
			return isSuccess;
		}
		
		try{
			
			Statement statement = (Statement) conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,
			        ResultSet.CONCUR_READ_ONLY);
			for (TableFieldUtil item : dataList) {
			
				// The columns come from the mapping's field list and the values from the
				// pre-quoted string built while reading.
				String sql = "insert into "+item.getSourceTableName()+"( "+item.getSourceFieldALL()+" ) values ("+StringUtils.stringEncoding(item.getSourceFieldValueALL())+")";
				statement.addBatch(sql);
			}

			statement.executeBatch();
			conn.commit();
			isSuccess = true;
		}catch(Exception e)
		{
			System.out.println("插入目标数据表发生错误"+e.getMessage());
			try {
				// The rollback also undoes the deletes, since they run in the same transaction.
				if (conn != null)
					conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
				System.out.println("插入目标数据表发生错误"+e1.getMessage());
				isSuccess = false;
			}
		}finally
		{
			jdbcUtils.close(conn);
		}
		
		return isSuccess;
		
	}
}
