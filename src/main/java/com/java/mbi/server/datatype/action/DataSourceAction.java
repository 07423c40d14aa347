/*
 * Web actions for database types and their details, with all persistence delegated to
 * DataSourceService. The type and detail fields carry the input each method reads. After edit or
 * view actions, they also hold the loaded record, which the view reads back through the getters.
 * List actions store a page built from a PageSortModel of the current request under a request
 * attribute. Save, update, enable and delete actions add the service's returned message as an
 * action message and redirect to the matching list action.
 */
package com.java.mbi.server.datatype.action;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.datatype.service.DataSourceService;
import com.java.mbi.server.datatype.vo.DataBaseType;
import com.java.mbi.server.datatype.vo.DataBaseTypeDetail;
import com.java.platform.core.Action;

import org.apache.log4j.Logger;

public class DataSourceAction extends Action {

	private static final long serialVersionUID = 7231124121150601577L;

	private DataSourceService dataSourceService;

	/**
	 * Input and output for the database-type actions. Delete, edit and view read its
	 * DataBaseTypeId, so it must be set before those calls.
	 */
	private DataBaseType type;

	/**
	 * Input and output for the detail actions. Edit, view and delete read its
	 * DataBaseTypeDetailId, so it must be set before those calls.
	 */
	private DataBaseTypeDetail detail;
 
	protected static final Logger log = Logger.getLogger(DataSourceAction.class);

	public DataBaseType getType() {
		return type;
	}

	public void setType(DataBaseType type) {
		this.type = type;
	}

	public DataBaseTypeDetail getDetail() {
		return detail;
	}

	public void setDetail(DataBaseTypeDetail detail) {
		this.detail = detail;
	}

	public DataSourceService getDataSourceService() {
		return dataSourceService;
	}

	public void setDataSourceService(DataSourceService dataSourceService) {
		this.dataSourceService = dataSourceService;
	}

	public String getDataBaseTypePageList() {
		// The page comes from a PageSortModel made from the current request with table id "list"
		// and is stored as request attribute "list".
		PageSortModel model = new PageSortModel(getHttpServletRequest(), "list");
		putToRequest("list", dataSourceService.getDataBaseTypePageList(model,type));
		return "success";
	}
	
	public String selectDataBaseType() {
		return "success";
	}
	
	public String selectDataBaseTypePageList() {
		PageSortModel model = new PageSortModel(getHttpServletRequest(), "list");
		// Runs the same query as the plain list with the same model id "list", but stores the page
		// under "selectList".
		putToRequest("selectList", dataSourceService.getDataBaseTypePageList(model,type));
		return "success";
	}

	public String addDataBaseType() {
		return "success";
	}

	public String saveDataBaseType() {
		addActionMessage(dataSourceService.saveDataBaseType(type));
		return redirectActionResult("dataBaseTypeList");
	}

	public String deleteDataBaseTypeById() {
		addActionMessage(dataSourceService.deleteDataBaseTypeById(type.getDataBaseTypeId()));
		return redirectActionResult("dataBaseTypeList");
	}

	public String editDataBaseType() {
		// Replaces the id-only type with the full record loaded by that id, so the edit view sees
		// the stored values.
		this.type = dataSourceService.getDataBaseTypeById(type.getDataBaseTypeId());
		return "success";
	}

	public String updateDataBaseType() {
		addActionMessage(dataSourceService.updateDataBaseType(type));
		return redirectActionResult("dataBaseTypeList");
	}

	public String dataBaseTypeDetailById() {
		this.type = dataSourceService.getDataBaseTypeById(type.getDataBaseTypeId());
		return "success";
	}

	public String getDataBaseTypeDetailPageList() {
		PageSortModel model = new PageSortModel(getHttpServletRequest(), "list");
		putToRequest("list", dataSourceService.getDataBaseTypeDetailPageList(model,detail));
		return "success";
	}

	public String addDataBaseTypeDetail() {
		return "success";
	}

	public String saveDataBaseTypeDetail() {
		addActionMessage(dataSourceService.saveDataBaseTypeDetail(detail));
		return this.redirectActionResult("dataBaseTypeDetailPageList");
	}

	public String editDataBaseTypeDetail() {
		// Replaces the id-only detail with the stored record for the edit view.
		detail = dataSourceService.getDataBaseTypeDetailById(detail.getDataBaseTypeDetailId());
		return "success";
	}

	public String updateDataBaseTypeDetail() {
		addActionMessage(dataSourceService.updateDataBaseTypeDetail(detail));
		return this.redirectActionResult("dataBaseTypeDetailPageList");
	}

	public String doEnable() {
		// Enable changes go through updateDataBaseTypeDetailByEnable with the whole detail object,
		// then control returns to the detail page list.
		addActionMessage(dataSourceService.updateDataBaseTypeDetailByEnable(detail));
		return this.redirectActionResult("dataBaseTypeDetailPageList");
	}

	public String dbTypeDetailById() {
		this.detail = dataSourceService.getDataBaseTypeDetailById(detail.getDataBaseTypeDetailId());
		return "success";
	}

	public String deleteDataBaseTypeDetailById() {
		addActionMessage(dataSourceService.deleteDataBaseTypeDetailById(detail.getDataBaseTypeDetailId()));
		return this.redirectActionResult("dataBaseTypeDetailPageList");
	}
	
}
