/*
 * Handles the web requests for managing measure value groups and the measure values inside them,
 * and passes each one to the injected service. The measureValueGroup and measureValue fields are
 * filled through their setters and serve as list filters, as form data or as the loaded record.
 * List methods publish the paged result as request attribute "list" and return "success". Write
 * methods show the service's message as an action message and redirect to the matching list
 * action. The select methods reuse the list methods for selection dialogs.
 */
package com.java.mbi.server.measurevalueandgroup.action;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.measurevalueandgroup.service.MeasureValueAndGroupService;
import com.java.mbi.server.measurevalueandgroup.vo.MeasureValue;
import com.java.mbi.server.measurevalueandgroup.vo.MeasureValueGroup;
import com.java.platform.core.Action;

public class MeasureValueAndGroupAction extends Action{
	private static final long serialVersionUID = -163057670366912072L;
	/**
	 * Every list, load and write method calls this service, so it must be set before any of them
	 * runs.
	 */
	private MeasureValueAndGroupService measureValueAndGroupService;
	
	/**
	 * Acts as the filter in measureValueGroupList, as the submitted record in add, update and
	 * delete, and as the stored record after updateMeasureValueGroup loads it.
	 */
	private MeasureValueGroup measureValueGroup;
	private MeasureValue measureValue;

	public MeasureValueAndGroupService getMeasureValueAndGroupService() {
		return measureValueAndGroupService;
	}

	public void setMeasureValueAndGroupService(
			MeasureValueAndGroupService measureValueAndGroupService) {
		this.measureValueAndGroupService = measureValueAndGroupService;
	}

	public MeasureValueGroup getMeasureValueGroup() {
		return measureValueGroup;
	}

	public void setMeasureValueGroup(MeasureValueGroup measureValueGroup) {
		this.measureValueGroup = measureValueGroup;
	}

	public MeasureValue getMeasureValue() {
		return measureValue;
	}

	public void setMeasureValue(MeasureValue measureValue) {
		this.measureValue = measureValue;
	}

	public String measureValueGroupList(){
		// Builds the paging and sorting state from the current request. The name "list" matches
		// the request attribute that the next line sets.
		PageSortModel ec = new PageSortModel(getHttpServletRequest(), "list");
		// If measureValueGroup is null, the service applies no filter and lists every group.
		this.putToRequest("list", measureValueAndGroupService.getMeasureValueGroupPageList(ec, measureValueGroup));
		return "success";
	}
	
	public String addMeasureValueGroup(){
		return "success";
	}
	
	public String addingMeasureValueGroup(){
		// The service returns a message instead of throwing, and the user sees that message on the
		// list page after the redirect.
		this.addActionMessage(measureValueAndGroupService.saveMeasureValueGroup(measureValueGroup));
		return this.redirectActionResult("measureValueGroupList");
	}
	
	public String updateMeasureValueGroup(){
		// The group must already carry an id. The field is replaced by whatever get returns, which
		// can be null when no record matches.
		measureValueGroup = measureValueAndGroupService.get(measureValueGroup.getMeasureValueGroupId(), MeasureValueGroup.class);
		return "success";
	}
	public String updateingMeasureValueGroup(){
		// The service copies only name, subject type, sort and description onto the stored record.
		this.addActionMessage(measureValueAndGroupService.updateMeasureValueGroup(measureValueGroup));
		return this.redirectActionResult("measureValueGroupList");
	}

	public String deleteMeasureValueGroup(){
		// The service refuses the delete while any measure value still points to this group, and
		// reports that in the message.
		this.addActionMessage(measureValueAndGroupService.deleteMeasureValueGroup(measureValueGroup));
		return this.redirectActionResult("measureValueGroupList");
	}
	
	public String measureValueList(){
		PageSortModel ec = new PageSortModel(getHttpServletRequest(), "list");
		this.putToRequest("list", measureValueAndGroupService.getMeasureValuePageList(ec, measureValue));
		return "success";
	}
	
	public String addMeasureValue(){
		return "success";
	}
	
	public String addingMeasureValue(){
		this.addActionMessage(measureValueAndGroupService.saveMeasureValue(measureValue));
		return this.redirectActionResult("measureValueList");
	}
	
	public String updateMeasureValue(){
		// Works like updateMeasureValueGroup: the measure value must carry an id, and the field
		// becomes the loaded record, possibly null.
		measureValue = measureValueAndGroupService.get(measureValue.getMeasureValueId(), MeasureValue.class);
		return "success";
	}
	public String updateingMeasureValue(){
		// The service copies calc type, description, kpiValue, group, table name and sort onto the
		// stored record.
		this.addActionMessage(measureValueAndGroupService.updateMeasureValue(measureValue));
		return this.redirectActionResult("measureValueList");
	}

	public String deleteMeasureValue(){
		this.addActionMessage(measureValueAndGroupService.deleteMeasureValue(measureValue));
		return this.redirectActionResult("measureValueList");
	}
	
	public String selectSingleMeasureValueGroupMain(){
		return "success";
	}
	
	public String selectSingleMeasureValueGroupList(){
		// Runs the same filtered query and fills the same "list" attribute as the plain group
		// list.
		return measureValueGroupList();
	}
	
	public String selectMeasureValueMain(){
		return "success";
	}
	public String selectMeasureValueList(){
		return measureValueList();
	}
}
