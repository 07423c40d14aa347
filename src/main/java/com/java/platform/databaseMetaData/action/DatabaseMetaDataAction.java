/*
 * Serves three web requests over stored database metadata: a paged list of table records, a paged
 * list of one table's column records, and a resync that rebuilds those records. Each list handler
 * builds a PageSortModel from the current request under a list name, asks the injected
 * DatabaseMetaDataService for the rows, and puts them in the request under that same name before
 * returning the view's result string. The service must be set through its setter before any
 * handler runs, and columnList also keeps the chosen table in a field for its getter.
 */
package com.java.platform.databaseMetaData.action;

import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;
import com.java.platform.databaseMetaData.service.DatabaseMetaDataService;
import com.java.platform.databaseMetaData.vo.DatabasemetadataColumn;
import com.java.platform.databaseMetaData.vo.DatabasemetadataTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseMetaDataAction extends Action {
	private DatabasemetadataColumn databasemetadataColumn;
	private DatabasemetadataTable databasemetadataTable;
	/**
	 * Injected through its setter; every handler dereferences it, so it must be set before a
	 * request is handled.
	 */
	private DatabaseMetaDataService databaseMetaDataService;

	private static final long serialVersionUID = 3523531189994312979L;

	/**
	 * 数据库元数据表查询.
	*/
	public String tableList() {
		// The list name picks this list's paging and sorting state out of the request, and the
		// same string is used as the request key for the result below.
		PageSortModel psm = new PageSortModel(this.getHttpServletRequest(), "databasemetadataTableList");
		
		// A null parameter map applies no filter, so every stored table record is paged.
		List<DatabasemetadataTable> dts =databaseMetaDataService.getTableList(psm, null);
		this.putToRequest("databasemetadataTableList", dts);
		
		return "tableList";
	}
	
	/**
	 * 数据库元数据字段查询.
	*/
	public String columnList() {
		// The raw request value is used unchanged for both the lookup and the column query; a
		// missing parameter passes null to both.
		String tableId = getHttpServletRequest().getParameter("tableId");
		// Kept in the field so the view can read the table's own details through
		// getDatabasemetadataTable.
		databasemetadataTable =databaseMetaDataService.get(tableId, DatabasemetadataTable.class);
		
		PageSortModel psm = new PageSortModel(this.getHttpServletRequest(), "databasemetadataColumnList");
		
		Map<String, Object> params = new HashMap<String, Object>();
		// The key must match the named parameter :tableId in the service's column query.
		params.put("tableId", tableId);
		List<DatabasemetadataColumn> dcs =databaseMetaDataService.getColumnList(psm, params);
		this.putToRequest("databasemetadataColumnList", dcs);
		
		return "columnList";
	}
	
	/**
	 * 数据库元数据同步
	*/
	public String synchronization() {
		// The caller gets "list_action" whether or not the sync worked; a failure is printed and
		// shown on the list as an error.
		try {
			databaseMetaDataService.executeSynchronization();
		} catch (Exception e) {
			System.out.println("同步数据出现异常！");
			e.printStackTrace();
			addActionError("同步数据出现异常！");
		}
		return "list_action";
	}
	
	/**
	 * @return the databasemetadataColumn
	 */
	public DatabasemetadataColumn getDatabasemetadataColumn() {
		return databasemetadataColumn;
	}

	/**
	 * @param databasemetadataColumn
	 *            the databasemetadataColumn to set
	 */
	public void setDatabasemetadataColumn(DatabasemetadataColumn databasemetadataColumn) {
		this.databasemetadataColumn = databasemetadataColumn;
	}

	/**
	 * @return the databasemetadataTable
	 */
	public DatabasemetadataTable getDatabasemetadataTable() {
		return databasemetadataTable;
	}

	/**
	 * @param databasemetadataTable
	 *            the databasemetadataTable to set
	 */
	public void setDatabasemetadataTable(DatabasemetadataTable databasemetadataTable) {
		this.databasemetadataTable = databasemetadataTable;
	}
	
	/**
	 * @return the databaseMetaDataService
	 */
	public DatabaseMetaDataService getDatabaseMetaDataService() {
		return databaseMetaDataService;
	}

	/**
	 * @param databaseMetaDataService the databaseMetaDataService to set
	 */
	public void setDatabaseMetaDataService(
			DatabaseMetaDataService databaseMetaDataService) {
		this.databaseMetaDataService = databaseMetaDataService;
	}
}
