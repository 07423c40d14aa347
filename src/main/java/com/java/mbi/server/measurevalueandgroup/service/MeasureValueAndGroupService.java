/*
 * Declares the operations on measure value groups and their measure values. Each kind has a paged,
 * filtered lookup that returns entities, plus save, update and delete calls that each return a
 * message for the user. Single records are loaded through the inherited generic get.
 */
package com.java.mbi.server.measurevalueandgroup.service;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.measurevalueandgroup.vo.MeasureValue;
import com.java.mbi.server.measurevalueandgroup.vo.MeasureValueGroup;
import com.java.platform.user.service.Service;

import java.util.List;

/**
 * <p> Description: 度量值组维护
 */
public interface MeasureValueAndGroupService extends Service{
	
	/**
	 * Filter values taken from the passed group narrow the result. A null group means no
	 * filtering.
	 */
	public List<MeasureValueGroup> getMeasureValueGroupPageList(PageSortModel ec, MeasureValueGroup measureValueGroup);
	
	public String saveMeasureValueGroup(MeasureValueGroup measureValueGroup);
	
	public String updateMeasureValueGroup(MeasureValueGroup measureValueGroup);
	
	/**
	 * Returns a message in every case, including when the group is refused or missing.
	 */
	public String deleteMeasureValueGroup(MeasureValueGroup measureValueGroup);
	
	
	public List<MeasureValue> getMeasureValuePageList(PageSortModel ec, MeasureValue measureValue);
	
	public String saveMeasureValue(MeasureValue measureValue);
	
	public String updateMeasureValue(MeasureValue measureValue);
	
	public String deleteMeasureValue(MeasureValue measureValue);
}
