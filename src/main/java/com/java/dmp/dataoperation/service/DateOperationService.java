/*
 * Defines the operations on data synchronization jobs. Methods that change data or start a copy
 * return a message string meant to be shown to the user.
 */
package com.java.dmp.dataoperation.service;

import com.java.dmp.dataoperation.vo.DateOperation;
import com.java.ec.common.PageSortModel;

import java.util.List;

public interface DateOperationService {

	public List<DateOperation> getDateOperationList(PageSortModel psm,DateOperation dateOperation);

	public DateOperation getDateOperationById(String id);

	public String addDateOperation(DateOperation dateOperation);

	public String updateDateOperation(DateOperation dateOperation);

	public String deleteDateOperation(String[] ids);

	/**
	 * Copies the job's source data into its target database and returns a result message.
	 */
	public String editDateOperationStart(String id);
}
