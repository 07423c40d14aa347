/*
 * Plain holder, with no persistence mapping, for one result-set column's name, type name and
 * primary-key flag. isPrimaryKey is an int starting at 0, so a column counts as a non-key until it
 * is set to 1.
 */
package com.java.dynamic.dto;

/**
 * 查询语句结果集中一列的信息
 */
public class ColumnInfoDto {

	/**
	 * 列名
	 */
	private String columnName;
	/**
	 * 列类型
	 */
	private String columnType;
	/**
	 * 是否是主键0不是，1是
	 */
	private int isPrimaryKey;

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnType() {
		return columnType;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public int getIsPrimaryKey() {
		return isPrimaryKey;
	}

	public void setIsPrimaryKey(int isPrimaryKey) {
		this.isPrimaryKey = isPrimaryKey;
	}
}
