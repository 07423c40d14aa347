/*
 * Maps one row of DMP_DATE_OPERATION_TABLE, which names a source table and the columns to copy
 * from it. It has no reference to its DateOperation. The operationId column that links them is
 * written through DateOperation's collection, so rows get their owner by being added to that set.
 */
package com.java.dmp.dataoperation.vo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 同步表: one table of a DateOperation and its columns (comma separated) to copy.
 * 对应数据库表名：DMP_DATE_OPERATION_TABLE
 */
@Entity
@Table(name = "DMP_DATE_OPERATION_TABLE")
public class DateOperationTable {

	private String id;
	private String sourceTable;			//源表名
	/**
	 * The column list is one string of up to 2000 characters, such as "id,name,age". Splitting it
	 * on commas is left to the code that reads it.
	 */
	private String sourceTableField;	//源表字段，逗号分隔
	/**
	 * This date is set separately from the owning operation's operateDate.
	 */
	private Date operateDate;			//操作时间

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

	@Column(name = "sourceTable", length = 100)
	public String getSourceTable() {
		return sourceTable;
	}

	public void setSourceTable(String sourceTable) {
		this.sourceTable = sourceTable;
	}

	@Column(name = "sourceTableField", length = 2000)
	public String getSourceTableField() {
		return sourceTableField;
	}

	public void setSourceTableField(String sourceTableField) {
		this.sourceTableField = sourceTableField;
	}

	@Column(name = "operateDate")
	public Date getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(Date operateDate) {
		this.operateDate = operateDate;
	}
}
