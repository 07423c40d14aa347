/*
 * Maps one row of DMP_DATE_OPERATION, which describes a copy from one database config to another.
 * The source and target are referenced by id strings and display names rather than by entity
 * links, so nothing here checks that they exist. The tables to copy hang off it as
 * DateOperationTable rows through the operationId column. This entity owns that link, and every
 * persistence action cascades to them. operateDateStr is @Transient and only carries a yyyy-MM
 * query filter.
 */
package com.java.dmp.dataoperation.vo;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

/**
 * 数据同步: copies the rows of its tables from the source database config to the target one
 * (sourceId/targetId are DataBaseConfig ids; sourceName/targetName their data sources' names).
 * 对应数据库表名：DMP_DATE_OPERATION
 */
@Entity
@Table(name = "DMP_DATE_OPERATION")
public class DateOperation {

	private String id;
	private String operationName;	//同步名称
	/**
	 * These are plain 39-character id strings, matching the length of the DataBaseConfig key, and
	 * not foreign-key mappings.
	 */
	private String sourceId;		//源数据库配置ID
	private String targetId;		//目标数据库配置ID
	private String sourceName;		//源数据源名称
	private String targetName;		//目标数据源名称
	/**
	 * The meaning of each operationType value is not defined in this class.
	 */
	private Integer operationType;	//同步类型
	private Date operateDate;		//操作时间
	private String operateDateStr;	//查询条件：操作月份 yyyy-MM
	/**
	 * The set starts as an empty LinkedHashSet, so a new operation can take tables before it is
	 * saved. The insertion order holds only for this initial set.
	 */
	private Set<DateOperationTable> dateOperationTableSet = new LinkedHashSet<DateOperationTable>();

	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "id", length = 39)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "operationName", length = 100)
	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	@Column(name = "sourceId", length = 39)
	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	@Column(name = "targetId", length = 39)
	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	@Column(name = "sourceName", length = 100)
	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	@Column(name = "targetName", length = 100)
	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	@Column(name = "operationType")
	public Integer getOperationType() {
		return operationType;
	}

	public void setOperationType(Integer operationType) {
		this.operationType = operationType;
	}

	@Column(name = "operateDate")
	public Date getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(Date operateDate) {
		this.operateDate = operateDate;
	}

	@Transient
	public String getOperateDateStr() {
		return operateDateStr;
	}

	public void setOperateDateStr(String operateDateStr) {
		this.operateDateStr = operateDateStr;
	}

	/**
	 * The tables to copy, linked through their operationId column; saved and deleted with the
	 * operation.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@JoinColumn(name = "operationId")
	public Set<DateOperationTable> getDateOperationTableSet() {
		// The JoinColumn without mappedBy makes this side write operationId on the child rows
		// itself, since DateOperationTable has no field pointing back. Because the fetch is LAZY,
		// the first access must happen while the Hibernate session is still open.
		return dateOperationTableSet;
	}

	/**
	 * orphanRemoval is not set, so tables dropped from the set are not deleted by the cascade.
	 */
	public void setDateOperationTableSet(Set<DateOperationTable> dateOperationTableSet) {
		this.dateOperationTableSet = dateOperationTableSet;
	}
}
