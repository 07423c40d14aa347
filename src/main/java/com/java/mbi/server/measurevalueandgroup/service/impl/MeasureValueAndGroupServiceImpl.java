/*
 * Implements the group and measure value service on top of the platform base class's add, edit,
 * get, delete and listForEc. List queries are built as HQL from optional filter fields and use
 * case-sensitive-by-database LIKE matching with wildcards on both sides. Writes report their
 * outcome as a user message rather than an exception. Updates load the stored record and copy a
 * fixed set of fields onto it. A group cannot be deleted while measure values reference it.
 */
package com.java.mbi.server.measurevalueandgroup.service.impl;

import com.java.ec.common.PageSortModel;
import com.java.mbi.server.measurevalueandgroup.service.MeasureValueAndGroupService;
import com.java.mbi.server.measurevalueandgroup.vo.MeasureValue;
import com.java.mbi.server.measurevalueandgroup.vo.MeasureValueGroup;
import com.java.platform.user.service.ServiceImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> Description: 度量值组 service层
 */
public class MeasureValueAndGroupServiceImpl extends ServiceImpl implements MeasureValueAndGroupService{

	@Override
	public <T> List<T> findPageByCriteria(PageSortModel ec,
			Object detachedCriteria, Map<String, ?> hqlParameter) {
		return null;
	}

	/**
	 * <p> 说明该方法： 度量值组查询 
	 * @param ec
	 * @param measureValueGroup
	 * @return
	 */
	@Override
	public List<MeasureValueGroup> getMeasureValueGroupPageList(
			PageSortModel ec, MeasureValueGroup measureValueGroup) {
		// Filter values go into named parameters that listForEc binds, so user text is never
		// concatenated into the HQL string.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		StringBuilder hql = null;
		// "1=1" lets every optional filter append " AND ..." without tracking whether it is the
		// first condition.
		hql = new StringBuilder("FROM MeasureValueGroup m WHERE 1=1 ");
		if(measureValueGroup != null){
			// The subject type name is checked for emptiness before trimming. Input of only spaces
			// therefore passes and becomes "%%", which matches any non-null name.
			if (measureValueGroup.getSubjectType() != null && measureValueGroup.getSubjectType().getSubjectTypeName() != null && !"".equals(measureValueGroup.getSubjectType().getSubjectTypeName())) {
				// For example, " sales " becomes "%sales%", which matches any subject type name
				// containing "sales".
				paramMap.put("subjectTypeName", "%" + measureValueGroup.getSubjectType().getSubjectTypeName().trim()+"%");
				hql.append(" AND m.subjectType.subjectTypeName LIKE :subjectTypeName");
			}
			if (measureValueGroup.getMeasureValueGroupName() != null && !"".equals(measureValueGroup.getMeasureValueGroupName().trim())) {
				paramMap.put("measureValueGroupName", "%" + measureValueGroup.getMeasureValueGroupName().trim()+"%");
				hql.append(" AND m.measureValueGroupName LIKE :measureValueGroupName");
			}
		}
		hql.append(" ORDER BY m.sort ");
		// listForEc applies the paging and sorting from ec to this query and its parameters.
		return (List<MeasureValueGroup>) this.listForEc(hql.toString(), ec, paramMap);
	}

	/**
	 * <p> 说明该方法： 度量值组新增 
	 * @param measureValueGroup
	 * @return
	 */
	@Override
	public String saveMeasureValueGroup(MeasureValueGroup measureValueGroup) {
		// Persists the submitted group as is. The message echoes the submitted name.
		this.add(measureValueGroup);
		return "新增度量值组["+measureValueGroup.getMeasureValueGroupName()+"]成功！";
	}

	/**
	 * <p> 说明该方法： 度量值组更新 
	 * @param measureValueGroup
	 * @return
	 */
	@Override
	public String updateMeasureValueGroup(MeasureValueGroup measureValueGroup) {
		// Loads the stored group by the submitted id. When nothing is found, nothing is written
		// and a failure message is returned.
		MeasureValueGroup updateMeasureValueGroup = this.get(measureValueGroup.getMeasureValueGroupId(), MeasureValueGroup.class);
		if(updateMeasureValueGroup == null){
			return "选择的度量值组不存在，故更新失败！";
		}else{
			updateMeasureValueGroup.setMeasureValueGroupName(measureValueGroup.getMeasureValueGroupName());
			// The subject type is replaced by whatever object was submitted, null included. Fields
			// not copied here keep their stored values.
			updateMeasureValueGroup.setSubjectType(measureValueGroup.getSubjectType());
			updateMeasureValueGroup.setSort(measureValueGroup.getSort());
			updateMeasureValueGroup.setDescription(measureValueGroup.getDescription());
			this.edit(updateMeasureValueGroup);
			return "更新度量值组["+measureValueGroup.getMeasureValueGroupName()+"]成功！";
		}
	}

	/**
	 * <p> 说明该方法： 度量值组删除 
	 * @param measureValueGroup
	 * @return
	 */
	@Override
	public String deleteMeasureValueGroup(MeasureValueGroup measureValueGroup) {
		MeasureValueGroup delMeasureValueGroup = this.get(measureValueGroup.getMeasureValueGroupId(), MeasureValueGroup.class);
		if(delMeasureValueGroup != null){
			//查询子节点,如果子节点存在则不能删除
			List<MeasureValue> measureValueList = this.persistProxy.getOrmPersistence().findByHQLQuery(
					"from MeasureValue m where m.measureValueGroup = ? ",
					new Object[] { delMeasureValueGroup });
			// A null or empty result means the group has no children and can be removed.
			if(measureValueList != null && measureValueList.size() > 0){
				return "度量值组["+delMeasureValueGroup.getMeasureValueGroupName()+"]下有度量值，故不能删除！";
			}else{
				super.delete(delMeasureValueGroup);
				return "删除度量值组["+delMeasureValueGroup.getMeasureValueGroupName()+"]成功！";
			}
		}else{
			return "选择的度量值组不存在，故删除失败！";
		}
	}

	/**
	 * <p> 说明该方法： 度量值查询 
	 * @param ec
	 * @param measureValue
	 * @return
	 */
	@Override
	public List<MeasureValue> getMeasureValuePageList(PageSortModel ec,
			MeasureValue measureValue) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		StringBuilder hql = null;
		// Same "1=1" pattern as the group query, so each filter below appends its own AND clause.
		hql = new StringBuilder("FROM MeasureValue m WHERE 1=1 ");
		if(measureValue != null){
			if (measureValue.getKpiValue() != null && !"".equals(measureValue.getKpiValue().trim())) {
				paramMap.put("kpiValue", "%" + measureValue.getKpiValue().trim()+"%");
				hql.append(" AND m.kpiValue LIKE :kpiValue");
			}
			if (measureValue.getTableName() != null && !"".equals(measureValue.getTableName().trim())) {
				paramMap.put("tableName", "%" + measureValue.getTableName().trim()+"%");
				hql.append(" AND m.tableName LIKE :tableName");
			}
			if (measureValue.getMeasureValueGroup() != null && measureValue.getMeasureValueGroup().getMeasureValueGroupName() != null && !"".equals(measureValue.getMeasureValueGroup().getMeasureValueGroupName())) {
				paramMap.put("measureValueGroupName", "%" + measureValue.getMeasureValueGroup().getMeasureValueGroupName().trim()+"%");
				hql.append(" AND m.measureValueGroup.measureValueGroupName LIKE :measureValueGroupName");
			}
		}
		// measureValueId breaks ties between equal sort values, so rows keep a fixed order across
		// pages.
		hql.append(" ORDER BY m.sort, m.measureValueId ");
		return (List<MeasureValue>) this.listForEc(hql.toString(), ec, paramMap);
	}

	/**
	 * <p> 说明该方法： 度量值新增 
	 * @param measureValue
	 * @return
	 */
	@Override
	public String saveMeasureValue(MeasureValue measureValue) {
		// Persists the submitted measure value. The message uses its kpiValue.
		this.add(measureValue);
		return "新增度量值["+measureValue.getKpiValue()+"]成功！";
	}

	/**
	 * <p> 说明该方法： 度量值更新 
	 * @param measureValue
	 * @return
	 */
	@Override
	public String updateMeasureValue(MeasureValue measureValue) {
		// When no stored measure value matches the id, a failure message is returned and nothing
		// is changed.
		MeasureValue updateMeasureValue = this.get(measureValue.getMeasureValueId(), MeasureValue.class);
		if(updateMeasureValue == null){
			return "选择的度量值不存在，故更新失败！";
		}else{
			// Six fields are copied from the submitted object, each null included. The group
			// reference is overwritten the same way.
			updateMeasureValue.setCalcType(measureValue.getCalcType());
			updateMeasureValue.setDescription(measureValue.getDescription());
			updateMeasureValue.setKpiValue(measureValue.getKpiValue());
			updateMeasureValue.setMeasureValueGroup(measureValue.getMeasureValueGroup());
			updateMeasureValue.setTableName(measureValue.getTableName());
			updateMeasureValue.setSort(measureValue.getSort());
			this.edit(updateMeasureValue);
			return "更新度量值["+measureValue.getKpiValue()+"]成功！";
		}
	}

	/**
	 * <p> 说明该方法： 度量值删除 
	 * @param measureValueAndGroup
	 * @return
	 */
	@Override
	public String deleteMeasureValue(MeasureValue measureValueAndGroup) {
		// Removes the record with no check for references to it. A missing record yields a failure
		// message.
		MeasureValue delMeasureValue = this.get(measureValueAndGroup.getMeasureValueId(), MeasureValue.class);
		if(delMeasureValue != null){
			super.delete(delMeasureValue);
			return "删除度量值["+delMeasureValue.getKpiValue()+"]成功！";
		}else{
			return "选择的度量值不存在，故删除失败！";
		}
	}

}
