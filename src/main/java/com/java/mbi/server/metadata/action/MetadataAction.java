/*
 * Handles the web requests for table and column metadata: paged table lists, adding, editing,
 * viewing and deleting tables, a synchronization trigger, and paged column lists for selection
 * dialogs. The tableInfo and columnInfo fields are filled through their setters and carry filters,
 * form data or the loaded record. List methods publish their result as request attribute "list".
 * Write methods show the service's message and redirect to "tableInfoPageList". The dialog entry
 * points only return "success", and their list partners reuse the shared queries.
 */
package com.java.mbi.server.metadata.action;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.metadata.service.MetadataService;
import com.java.mbi.server.metadata.vo.ColumnInfo;
import com.java.mbi.server.metadata.vo.TableInfo;
import com.java.platform.core.Action;

public class MetadataAction extends Action {

	private MetadataService metadataService;
	/**
	 * Filter passed unchanged to every column listing: the single-column selection list,
	 * selectDimByType and selectKpiByType.
	 */
	private ColumnInfo columnInfo;
	private TableInfo tableInfo;
	private static final long serialVersionUID = 6388468285328396961L;

	public TableInfo getTableInfo() {
		return tableInfo;
	}

	public void setTableInfo(TableInfo tableInfo) {
		this.tableInfo = tableInfo;
	}

	public MetadataService getMetadataService() {
		return metadataService;
	}

	public void setMetadataService(MetadataService metadataService) {
		this.metadataService = metadataService;
	}

	public ColumnInfo getColumnInfo() {
		return columnInfo;
	}

	public void setColumnInfo(ColumnInfo columnInfo) {
		this.columnInfo = columnInfo;
	}

	public String selectSingleTableInfoMain() {
		return "success";
	}

	public String selectSingleTableInfoList() {
		return getTableInfoPageList();
	}

	public String selectSingleColumnInfoByTableInfoMain() {
		return "success";
	}

	public String selectSingleColumnInfoByTableInfoList() {
		return getTableColumnByTableIdPageList();
	}

	public String getTableInfoPageList() {
		// Builds paging and sorting state from the request under the name "list", the same name as
		// the request attribute set below.
		PageSortModel ec = new PageSortModel(getHttpServletRequest(), "list");
		this.putToRequest("list",
				metadataService.getTableInfoPageList(ec, tableInfo));
		return "success";
	}

	public String addTable() {
		return "success";
	}

	public String saveTableInfo() {
		this.addActionMessage(metadataService.saveTableInfo(tableInfo));
		return this.redirectActionResult("tableInfoPageList");
	}
	
	/**
	 * <p> 说明该方法： 同步 
	 * @return
	 */
	public String executeSynchronization(){
		// Takes no input from the request. Whatever the service reports is shown after the
		// redirect.
		this.addActionMessage(metadataService.executeSynchronization());
		return this.redirectActionResult("tableInfoPageList");
	}

	public String editTableInfo() {
		// tableInfo must carry an id. It is then replaced by the record the service returns for
		// that id.
		tableInfo = metadataService.getTableInfoById(tableInfo.getTableInfoId());
		return "success";
	}

	public String updateTableInfo() {
		this.addActionMessage(metadataService.updateTableInfo(tableInfo));
		return this.redirectActionResult("tableInfoPageList");
	}

	public String deleteTableInfoById() {
		// Only the id of the submitted table is passed. The outcome comes back as a message.
		this.addActionMessage(metadataService.deleteTableInfoById(tableInfo
				.getTableInfoId()));
		return this.redirectActionResult("tableInfoPageList");
	}

	public String tableInfoDetailById() {
		// Loads the table the same way as editTableInfo, this time for the detail page.
		tableInfo = metadataService.getTableInfoById(tableInfo.getTableInfoId());
		return "success";
	}

	public String getTableColumnByTableIdPageList() {
		PageSortModel ec = new PageSortModel(getHttpServletRequest(), "list");
		this.putToRequest("list", metadataService.getTableColumnByTableIdPageList(ec,
				columnInfo));
		return "success";
	}
	/**
	 * <p> 说明该方法： 维度选择画面
	 * @return
	 */
	public String selectDim(){
		return "success";
	}
	
	public String selectDimByType(){
		// Dimension and KPI selection run the same column query. Any difference between them can
		// come only from the values in columnInfo.
		return getTableColumnByTableIdPageList();
	}
	
	/**
	 * <p> 说明该方法： 指标选择画面
	 * @return
	 */
	public String selectKpi(){
		return "success";
	}
	
	public String selectKpiByType(){
		return getTableColumnByTableIdPageList();
	}
}
