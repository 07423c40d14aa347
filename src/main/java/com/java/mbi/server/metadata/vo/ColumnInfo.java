/*
 * Records one column of a table as strings: its code, label, SQL type, size, default value,
 * nullability and key flag. Each row belongs to a TableInfo through tableInfoId, and TableInfo's
 * cascade saves and deletes these rows with their table. ReportServiceImpl.getColumnCodeByName
 * searches these rows by columnName.
 */
package com.java.mbi.server.metadata.vo;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 列信息: a column of a table.
 */
@Entity
@Table(name = "MBI_COLUMN_INFO")
public class ColumnInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "mbi-id")
	@GenericGenerator(name = "mbi-id", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	private String columnInfoId;
	/**
	 * columnCode is the physical column name, and columnName is the label that getColumnCodeByName
	 * matches. Rows in different tables can share a label, and that lookup then returns only the
	 * first match.
	 */
	private String columnCode;
	private String columnName;
	private String columnType;
	private String remark;
	/**
	 * Kept as a string, so numeric comparison requires parsing first.
	 */
	private String sizeNum;
	private String defaultValue;
	/** JDBC NULLABLE: "0" no nulls, "1" nullable, "2" unknown */
	private String isNull;
	/** "1" primary key column, "0" not */
	private String isPk;
	/**
	 * The owning side of the TableInfo link. The tableInfoId column is written from this field,
	 * not from TableInfo's columnInfoSet.
	 */
	@ManyToOne
	@JoinColumn(name = "tableInfoId")
	private TableInfo tableInfo;

	public String getColumnInfoId() { return columnInfoId; }
	public void setColumnInfoId(String columnInfoId) { this.columnInfoId = columnInfoId; }
	public String getColumnCode() { return columnCode; }
	public void setColumnCode(String columnCode) { this.columnCode = columnCode; }
	public String getColumnName() { return columnName; }
	public void setColumnName(String columnName) { this.columnName = columnName; }
	public String getColumnType() { return columnType; }
	public void setColumnType(String columnType) { this.columnType = columnType; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public String getSizeNum() { return sizeNum; }
	public void setSizeNum(String sizeNum) { this.sizeNum = sizeNum; }
	public String getDefaultValue() { return defaultValue; }
	public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }
	public String getIsNull() { return isNull; }
	public void setIsNull(String isNull) { this.isNull = isNull; }
	public String getIsPk() { return isPk; }
	public void setIsPk(String isPk) { this.isPk = isPk; }
	public TableInfo getTableInfo() { return tableInfo; }
	public void setTableInfo(TableInfo tableInfo) { this.tableInfo = tableInfo; }
}
