/*
 * Web action for dimension usages (DimUse). It lists them with paging, runs two-step add and
 * update flows, deletes them, and lists MeasureValue rows for choosing a measure. The dimUse field
 * is shared across calls: the list uses it as a filter, the commit steps pass it to DimUseService,
 * and updateDimUse replaces it with the stored copy for the edit page. Add, update and delete pass
 * the service's message to addActionMessage and then redirect to dimUseList.
 */
package com.java.mbi.server.dimuse.action;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.dimuse.service.DimUseService;
import com.java.mbi.server.dimuse.vo.DimUse;
import com.java.mbi.server.measurevalueandgroup.service.MeasureValueAndGroupService;
import com.java.mbi.server.measurevalueandgroup.vo.MeasureValue;
import com.java.platform.core.Action;

/**
 * @Description Action<tt>DimUse</tt>维表用法的Action类
 */
public class DimUseAction extends Action {

	private static final long serialVersionUID = -113057679377912072L;
	
	/**
	 * Must be set through its setter before any DimUse method runs, because none of them check it
	 * for null.
	 */
	private DimUseService dimUseService;
	
	/**
	 * Used only by selectSingleMeasureValueGroupByDimUseList.
	 */
	private MeasureValueAndGroupService measureValueAndGroupService;
	
	/* 实体<tt>DimUse</tt> */
	private DimUse dimUse;
	
	/* 实体<tt>MeasureValue</tt> */
	private MeasureValue measureValue;

	/**
	 * @return measureValueAndGroupService
	 */
	public MeasureValueAndGroupService getMeasureValueAndGroupService() {
	
		return measureValueAndGroupService;
	}

	/**
	 * @param measureValueAndGroupService the measureValueAndGroupService to set
	 */
	public void setMeasureValueAndGroupService(MeasureValueAndGroupService measureValueAndGroupService) {
	
		this.measureValueAndGroupService = measureValueAndGroupService;
	}

	/**
	 * @return measureValue
	 */
	public MeasureValue getMeasureValue() {
	
		return measureValue;
	}

	/**
	 * @param measureValue the measureValue to set
	 */
	public void setMeasureValue(MeasureValue measureValue) {
	
		this.measureValue = measureValue;
	}

	/**
	 * @return dimUseService
	 */
	public DimUseService getDimUseService() {
	
		return dimUseService;
	}

	/**
	 * @param dimUseService the dimUseService to set
	 */
	public void setDimUseService(DimUseService dimUseService) {
	
		this.dimUseService = dimUseService;
	}

	/**
	 * @return dimUse
	 */
	public DimUse getDimUse() {
	
		return dimUse;
	}

	/**
	 * @param dimUse the dimUse to set
	 */
	public void setDimUse(DimUse dimUse) {
	
		this.dimUse = dimUse;
	}

	/**
	 * 返回<tt>DimUse</tt>实体的列表，并分页
	 */
	public String dimUseList() {
	
		// The paging model is built from the current request under the key "list", which is the
		// same key the results are stored under with putToRequest.
		PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), "list");
		putToRequest("list", dimUseService.getDimUsePageList(pageSortModel, dimUse));
		return "success";
	}
	
	/**
	 * 准备新增一个实体<tt>DimUse</tt>，返回页面
	 */
	public String addDimUse() {
		
		return "success";
	}
	
	/**
	 * 实际新增一个实体<tt>DimUse</tt>，并返回list页面
	 */
	public String addingDimUse() {
		
		// The service's message becomes the action message shown after the redirect to dimUseList.
		addActionMessage(dimUseService.saveDimUse(dimUse));
		return redirectActionResult("dimUseList");
	}
	
	/**
	 * 准备更新一个实体<tt>DimUse</tt>，返回页面
	 */
	public String updateDimUse() {
		
		// Requires dimUse with its dimUseId set. The field is replaced by the stored entity, which
		// is null when no row has that id.
		dimUse = dimUseService.get(dimUse.getDimUseId(), DimUse.class);
		return "success";
	}
	
	/**
	 * 实际更新一个实体<tt>DimUse</tt>，并返回list页面
	 */
	public String updateingDimUse() {
		
		addActionMessage(dimUseService.updateDimUse(dimUse));
		return redirectActionResult("dimUseList");
	}
	
	/**
	 * 实际删除一个实体<tt>DimUse</tt>，并返回list页面
	 */
	public String deleteDimUse() {
		
		addActionMessage(dimUseService.deleteDimUse(dimUse));
		return redirectActionResult("dimUseList");
	}
	
	/**
	 * 准备维度用法添加指标的主页面，返回页面
	 */
	public String selectSingleMeasureValueGroupByDimUseMain() {
		
		return "success";
	}
	
	/**
	 * 维度用法添加指标的主页面的指标列表，返回页面
	 */
	public String selectSingleMeasureValueGroupByDimUseList() {
		
		PageSortModel pageSortModel = new PageSortModel(getHttpServletRequest(), "list");
		// measureValue is passed as the filter for the measure list, in the same way dimUse
		// filters dimUseList.
		putToRequest("list", measureValueAndGroupService.getMeasureValuePageList(pageSortModel, measureValue));
		return "success";
	}
}
