/*
 * Serves the screens and JSON lookups for data synchronization jobs: listing, the add form,
 * adding, deleting, starting a copy, and fetching database lists and field trees. Request data
 * reaches the handlers through the setters on dateOperation, ids and pageType, and the two
 * services are also supplied through setters. Handlers that change data add the service's returned
 * message as an action message and redirect to synchronous_list instead of rendering a view.
 */
package com.java.dmp.dataoperation.action;

import com.java.dmp.database.service.DataBaseConfigService;
import com.java.dmp.database.vo.DataBaseConfig;
import com.java.dmp.dataoperation.service.DateOperationService;
import com.java.dmp.dataoperation.vo.DateOperation;
import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;

public class DateOperationAction extends Action {

	/**
	 * Service that runs job queries and the start operation.
	 */
	private DateOperationService dateOperationServiceImpl;
	
	/**
	 * Service used for the database configuration lists, database lists and table/field trees.
	 */
	private DataBaseConfigService dataBaseConfigServiceImpl;
	
	/**
	 * Holds the filter for listing, the new job for adding, and the ids read by start and the JSON
	 * lookups.
	 */
	private DateOperation dateOperation;
	/**
	 * Job ids to delete; must be non-null when synchronous_delete runs.
	 */
	private String[] ids;
	/**
	 * View selector for synchronous_queryDetail.
	 */
	private String pageType;

	public String synchronous_list() {
		// The "list" id ties the paging and sorting state to the list table, and a null
		// dateOperation lists every job without filters.
		PageSortModel psm = new PageSortModel(getHttpServletRequest(), "list");
		super.putToRequest("list",dateOperationServiceImpl.getDateOperationList(psm, this.dateOperation));
		return "success";
	}
	
	public String synchronous_insert() {
		
		// Only prepares the form's database choices and does not touch any job.
		getDataBaseConfigList();
		
		return "success";	
	}
	
	public String synchronous_add()
	{
		// 获取值
		String val = this.dateOperationServiceImpl.addDateOperation(this.dateOperation);
		// 添加Message
		addActionMessage(val);
		
		return this.redirectActionResult("synchronous_list");
	}
	
	/**
	 * Loads no record; "1" picks the edit view, and any other value, including null, picks the
	 * detail view.
	 */
	public String synchronous_queryDetail() {
		if("1".equals(pageType))
		{
			return "edit";
		}
		
		return "detail";
		
	}
	
	
	/**
	 * Saves nothing and only returns to the list.
	 */
	public String synchronous_edit()
	{
		return this.redirectActionResult("synchronous_list");
		
	}
	
	public String synchronous_delete() {
		String val;
		val=this.dateOperationServiceImpl.deleteDateOperation(ids);

		// 添加Message
		addActionMessage(val);
		
		return this.redirectActionResult("synchronous_list");
		
	}	
	
	/**
	 * Requires dateOperation to be bound with the job id.
	 */
	public String synchronous_start() {
		String val;
		val=this.dateOperationServiceImpl.editDateOperationStart(dateOperation.getId());
		
		// 添加Message
		addActionMessage(val);
		
		return this.redirectActionResult("synchronous_list");
		
	}
	
	public void getDataBaseConfigList(){
		DataBaseConfig dbc = new DataBaseConfig();
		// Only configurations with isStart set to 1 are offered, stored under "dataBaselist".
		dbc.setIsStart(1);
		putToRequest("dataBaselist",dataBaseConfigServiceImpl.getDataBaseConfigList(dbc));

	}
	
	/**
	 * Writes the databases of the chosen source configuration out as JSON.
	 */
	public String getALLSourceDataBaseList() {
		setOutData(dataBaseConfigServiceImpl.getDataBaseList(dateOperation.getSourceId()));
		return "json";
	}
	
	/**
	 * Same as the source lookup but keyed by the target configuration id.
	 */
	public String getALLTargetDataBaseList() {
		setOutData(dataBaseConfigServiceImpl.getDataBaseList(dateOperation.getTargetId()));
		return "json";
	}
	
	public String getTableOfFieldTree()
	{
		// A config carrying only the source id is enough for the service to build the table and
		// field tree.
		DataBaseConfig config = new  DataBaseConfig();
		config.setId(dateOperation.getSourceId());
		setOutData(dataBaseConfigServiceImpl.getTableOfFieldTree(config));
		return "json";
	}
	
	public DateOperationService getDateOperationServiceImpl() {
		return dateOperationServiceImpl;
	}

	public void setDateOperationServiceImpl(DateOperationService dateOperationServiceImpl) {
		this.dateOperationServiceImpl = dateOperationServiceImpl;
	}

	public DateOperation getDateOperation() {
		return dateOperation;
	}

	public void setDateOperation(DateOperation dateOperation) {
		this.dateOperation = dateOperation;
	}

	public String[] getIds() {
		return ids;
	}

	public void setIds(String[] ids) {
		this.ids = ids;
	}

	public String getPageType() {
		return pageType;
	}

	public void setPageType(String pageType) {
		this.pageType = pageType;
	}

	public DataBaseConfigService getDataBaseConfigServiceImpl() {
		return dataBaseConfigServiceImpl;
	}

	public void setDataBaseConfigServiceImpl(
			DataBaseConfigService dataBaseConfigServiceImpl) {
		this.dataBaseConfigServiceImpl = dataBaseConfigServiceImpl;
	}

}
