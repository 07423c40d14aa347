/*
 * Manages the columns of a form: it lists a form's columns page by page, prepares the add and edit
 * pages, and saves, updates or deletes columns through FormColumnService. Editing first resolves
 * the column's form and, for related columns, the referenced form, reference column and display
 * column. It then asks DDLService whether the form's table already holds rows and, if so, returns
 * the "edit_isrun" result instead of SUCCESS.
 */
package com.java.dynamic.action;

import com.java.dynamic.po.Form;
import com.java.dynamic.po.FormCategory;
import com.java.dynamic.po.FormColumn;
import com.java.dynamic.service.DDLService;
import com.java.dynamic.service.FormColumnService;
import com.java.dynamic.service.FormService;
import com.java.ec.common.PageSortModel;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

public class FormColumnAction extends DynamicAction {
	private FormColumnService formColumnService;
	/**
	 * A value of "saveAndAdd" makes save return the "saveAndAdd" result instead of SUCCESS.
	 */
	private String saveType;
	private FormColumn formColumn;
	private FormService formService;
	/**
	 * Used only by edit, to check whether the form's table already contains data.
	 */
	private DDLService ddlService;
	private Form form;
	public DDLService getDdlService() {
		return ddlService;
	}

	public void setDdlService(DDLService ddlService) {
		this.ddlService = ddlService;
	}

	private FormCategory formCategory;
	private List<FormColumn> formColumnList;

	public FormCategory getFormCategory() {
		return formCategory;
	}

	public void setFormCategory(FormCategory formCategory) {
		this.formCategory = formCategory;
	}

	public String getSaveType() {
		return saveType;
	}

	public void setSaveType(String saveType) {
		this.saveType = saveType;
	}

	public FormColumnService getFormColumnService() {
		return formColumnService;
	}

	public void setFormColumnService(FormColumnService formColumnService) {
		this.formColumnService = formColumnService;
	}

	public FormColumn getFormColumn() {
		return formColumn;
	}

	public void setFormColumn(FormColumn formColumn) {
		this.formColumn = formColumn;
	}

	public FormService getFormService() {
		return formService;
	}

	public void setFormService(FormService formService) {
		this.formService = formService;
	}

	/*
	 * 列表页面
	 */
	public String list(){
		// Paging and sorting settings come from the request under the name "formColumnList"; form
		// and formColumn filter the list.
		PageSortModel psm = new PageSortModel(getHttpServletRequest(),"formColumnList");
		formColumnList = formColumnService.getFormColumnPageList(form,formColumn,psm);
		return SUCCESS;
	}
	public List<FormColumn> getFormColumnList() {
		return formColumnList;
	}

	public void setFormColumnList(List<FormColumn> formColumnList) {
		this.formColumnList = formColumnList;
	}

	public Form getForm() {
		return form;
	}

	public void setForm(Form form) {
		this.form = form;
	}

	/*
	 * 新增页面
	 */
	public String add(){
		// form must arrive with an id. The available form variables are put into the request under
		// "formVariableList" for the add page.
		form = formService.getFormById(form.getFormId());
		putToRequest("formVariableList", formColumnService.getFormVariableList());
		return SUCCESS;
	}
	
	/*
	 * 编辑页面
	 */
	public String edit() throws SQLException{
		
		// The stored column replaces the bound one, and then its form reference is replaced by the
		// full form record.
		formColumn = formColumnService.getFormColumnById(formColumn.getFormColumnId());
		//表单ID
		Form dbform = formService.getFormById(formColumn.getForm().getFormId());
		formColumn.setForm(dbform);
		// Any relation type other than 1 is treated as a reference to another form. That needs the
		// reference column, display column and referenced form ids to be present, and each one is
		// swapped for its full record.
		if(formColumn.getRelationType()!=1){
			FormColumn referanceColumn = formColumnService.getFormColumnById(formColumn.getReferanceColumn().getFormColumnId());
			FormColumn displayColumn = formColumnService.getFormColumnById(formColumn.getDisplayColumn().getFormColumnId());
			Form referanceForm = formService.getFormById(formColumn.getReferanceForm().getFormId());
			formColumn.setReferanceColumn(referanceColumn);
			formColumn.setDisplayColumn(displayColumn);
			formColumn.setReferanceForm(referanceForm);
			
		}
		// dbform's tableCode names the table that is checked; if it already holds data, the
		// "edit_isrun" page is shown instead.
		if(ddlService.isHaveData(dbform.getTableCode())){
			return "edit_isrun";
		}
		return SUCCESS;
	}
	/*
	 * 保存
	 */
	public String save(){
		formColumnService.saveFormColumn(formColumn);
		// Comparing with the constant first means a null saveType simply falls through to SUCCESS.
		if("saveAndAdd".equals(saveType)){
			return "saveAndAdd";
		}
		return SUCCESS;
	}
	/*
	 * 修改
	 */
	public String update(){
		formColumnService.updateFormColumn(formColumn);
		return SUCCESS;
	}
	/*
	 * 修改是否执行
	 */
	public String updateIsRun() {
		formColumnService.updateFormColumnIsRun(formColumn);
		return SUCCESS;
	}
	/**
	 * 删除
	 */
	public String delete(){
		List<String> list = Arrays.asList(getDeleteIds().split(";"));
		// The service's result is shown as an action message.
		addActionMessage(formColumnService.deleteFormColumnByIds(list));
		return SUCCESS;
	}
	
	


}
