/*
 * Gathers measures under a subject. Each group belongs to one SubjectType through subjectTypeId,
 * and both MeasureValue and DimUse point back to it through measureValueGroupId. It therefore
 * links the subject tree to its measures and to the dimensions they use.
 */
package com.java.mbi.server.measurevalueandgroup.vo;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import com.java.mbi.server.subjecttype.vo.SubjectType;
import org.hibernate.annotations.GenericGenerator;

/**
 * 度量值组: the measures of a subject.
 */
@Entity
@Table(name = "MBI_MEASURE_VALUE_GROUP")
public class MeasureValueGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "mbi-id")
	@GenericGenerator(name = "mbi-id", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	private String measureValueGroupId;
	private String measureValueGroupName;
	private String description;
	/**
	 * A boxed Integer, so a group may have no sort value.
	 */
	private Integer sort;
	/**
	 * Join column subjectTypeId; one subject can hold many groups.
	 */
	@ManyToOne
	@JoinColumn(name = "subjectTypeId")
	private SubjectType subjectType;

	public String getMeasureValueGroupId() { return measureValueGroupId; }
	public void setMeasureValueGroupId(String measureValueGroupId) { this.measureValueGroupId = measureValueGroupId; }
	public String getMeasureValueGroupName() { return measureValueGroupName; }
	public void setMeasureValueGroupName(String measureValueGroupName) { this.measureValueGroupName = measureValueGroupName; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public Integer getSort() { return sort; }
	public void setSort(Integer sort) { this.sort = sort; }
	public SubjectType getSubjectType() { return subjectType; }
	public void setSubjectType(SubjectType subjectType) { this.subjectType = subjectType; }
}
