/*
 * Handles the log pages. list shows filtered log entries, insert opens the entry form, and
 * queryDetail loads one entry for viewing or editing. add, edit and delete change entries through
 * LogEntityService and redirect back to list with the service's message. The logEntity field
 * carries the filter, the entry being saved or the id to look up, ids holds the entries to delete,
 * and pageType decides which page queryDetail returns.
 */
package com.java.dmp.log.action;

import com.java.dmp.log.service.LogEntityService;
import com.java.dmp.log.vo.LogEntity;
import com.java.ec.common.PageSortModel;
import com.java.platform.core.Action;

public class LogEntityAction extends Action{

	private LogEntityService logEntityServiceImpl;
	private LogEntity logEntity;
	private String[] ids;
	private String pageType;
	
	/**
	 * 查询方法初始化
	 */
	public String list(){
		PageSortModel psm = new PageSortModel(getHttpServletRequest(), "list");
		super.putToRequest("list", logEntityServiceImpl.getLogEntityList(psm, logEntity));
		return "success";
	}

	/**
	 * Returns success without reading or storing anything.
	 */
	public String insert(){
		return "success";
	}
	
	/**
	 * 添加日志
	 */
	public String add(){
		addActionMessage(logEntityServiceImpl.addLogEntity(logEntity));
		return redirectActionResult("list");
	}
	
	/**
	 * 查询日志详情
	 * 
	 * @return edit 或 detail
	 */
	public String queryDetail() {
		// logEntity must already hold an id; the loaded entry replaces it and is also put in the
		// request.
		logEntity = logEntityServiceImpl.getLogEntityById(logEntity.getId());
		super.putToRequest("logEntity", logEntity);
		// "1" opens the edit page, any other value, including none, the detail page.
		if ("1".equals(pageType)) {
			return "edit";
		}
		return "detail";
	}

	/**
	 * 修改日志信息
	 */
	public String edit() {
		addActionMessage(logEntityServiceImpl.updateLogEntity(logEntity));
		return redirectActionResult("list");
	}

	/**
	 * 删除日志
	 */
	public String delete() {
		addActionMessage(logEntityServiceImpl.deleteLogEntity(ids));
		return redirectActionResult("list");
	}
	
	public LogEntityService getLogEntityServiceImpl() {
		return logEntityServiceImpl;
	}

	public void setLogEntityServiceImpl(LogEntityService logEntityServiceImpl) {
		this.logEntityServiceImpl = logEntityServiceImpl;
	}

	public LogEntity getLogEntity() {
		return logEntity;
	}

	public void setLogEntity(LogEntity logEntity) {
		this.logEntity = logEntity;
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
}
