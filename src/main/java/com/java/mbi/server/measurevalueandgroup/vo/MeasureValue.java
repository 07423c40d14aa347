/*
 * Stores one measure: the fact table and KPI column it reads, its calculation type and its sort
 * position. It belongs to a MeasureValueGroup through measureValueGroupId.
 */
package com.java.mbi.server.measurevalueandgroup.vo;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 度量值: a measure (KPI) column of a fact table, in a group.
 */
@Entity
@Table(name = "MBI_MEASURE_VALUE")
public class MeasureValue implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "mbi-id")
	@GenericGenerator(name = "mbi-id", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	private String measureValueId;
	/**
	 * The column inside tableName that holds the measure value.
	 */
	private String kpiValue;
	private String tableName;
	/** 计算方式 */
	private String calcType;
	private String description;
	/**
	 * A boxed Integer, so a measure may have no sort value.
	 */
	private Integer sort;
	/**
	 * Many measures share one group through this join column, which makes this the owning side of
	 * that link.
	 */
	@ManyToOne
	@JoinColumn(name = "measureValueGroupId")
	private MeasureValueGroup measureValueGroup;

	public String getMeasureValueId() { return measureValueId; }
	public void setMeasureValueId(String measureValueId) { this.measureValueId = measureValueId; }
	public String getKpiValue() { return kpiValue; }
	public void setKpiValue(String kpiValue) { this.kpiValue = kpiValue; }
	public String getTableName() { return tableName; }
	public void setTableName(String tableName) { this.tableName = tableName; }
	public String getCalcType() { return calcType; }
	public void setCalcType(String calcType) { this.calcType = calcType; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public Integer getSort() { return sort; }
	public void setSort(Integer sort) { this.sort = sort; }
	public MeasureValueGroup getMeasureValueGroup() { return measureValueGroup; }
	public void setMeasureValueGroup(MeasureValueGroup measureValueGroup) { this.measureValueGroup = measureValueGroup; }
}
