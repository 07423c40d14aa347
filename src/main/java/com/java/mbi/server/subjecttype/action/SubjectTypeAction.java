/*
 * Web action for subject categories: each method delegates to SubjectTypeService and returns a
 * result name. The subjectType field carries the submitted values into the service calls; for edit
 * and detail it is replaced by the stored record for display. Save, update and delete pass the
 * service's message to addActionMessage and redirect to subjectTypeMain. The tree is handed back
 * through setOutData with the "json" result.
 */
package com.java.mbi.server.subjecttype.action;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.subjecttype.service.SubjectTypeService;
import com.java.mbi.server.subjecttype.vo.SubjectType;
import com.java.platform.core.Action;

/**
 * 主题分类Action
 *
 */
public class SubjectTypeAction extends Action {
	private static final long serialVersionUID = 6188468225328396961L;
	private SubjectTypeService subjectTypeService;	// 主题分类服务类
	/**
	 * Holds the submitted values; editSubjectType and subjectTypeDetail overwrite it with the
	 * record loaded by its id.
	 */
	private SubjectType subjectType;				// 主题分类类
	
	/************************************************
	 *  Getter & Setter
	 ***********************************************/
	
	public SubjectTypeService getSubjectTypeService() {
		return subjectTypeService;
	}

	public void setSubjectTypeService(SubjectTypeService subjectTypeService) {
		this.subjectTypeService = subjectTypeService;
	}

	public SubjectType getSubjectType() {
		return subjectType;
	}

	public void setSubjectType(SubjectType subjectType) {
		this.subjectType = subjectType;
	}
	
	/************************************************
	 *  逻辑控制
	 ***********************************************/
	
	public String main() {
		return SUCCESS;
	}
	
	public String getTree() {
		// The list of node maps is set as output data and rendered by the "json" result, not by a
		// page.
		setOutData(subjectTypeService.getTree());
		return "json";
	}
	
	public String getSubjectTypePageList() {
		// The "list" name given to PageSortModel matches the request attribute set below, so
		// paging and the rendered table share one name.
		PageSortModel psm = new PageSortModel(getHttpServletRequest(), "list");
		
		putToRequest("list", subjectTypeService.getSubjectTypePageList(psm, subjectType));
		return SUCCESS;
	}
	
	public String addSubjectType() {

		return SUCCESS;
	}
	
	public String saveSubjectType() {
		
		// The service returns a message for failures as well as success, so the redirect happens
		// in every case and the message tells the user the outcome.
		addActionMessage(subjectTypeService.saveSubjectType(subjectType));
		
		return redirectActionResult("subjectTypeMain");
	}
	
	public String editSubjectType() {
		
		// Needs subjectType to be bound with its id; otherwise getSubjectTypeId throws a
		// NullPointerException here.
		subjectType = subjectTypeService.getSubjectTypeById(subjectType.getSubjectTypeId());
		
		return SUCCESS;
	}
	
	public String updateSubjectType() {
		
		addActionMessage(subjectTypeService.updateSubjectType(subjectType));
		
		return redirectActionResult("subjectTypeMain");
	}

	public String selectSubjecttype(){
		return SUCCESS;
	}

	public String subjectTypeDetail() {
		
		subjectType = subjectTypeService.getSubjectTypeById(subjectType.getSubjectTypeId());
		
		return SUCCESS;
	}
	
	public String deleteSubjectType(){
		
		addActionMessage(subjectTypeService.deleteSubjectType(subjectType));
		
		return redirectActionResult("subjectTypeMain");
	}
}
