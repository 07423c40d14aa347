package com.java.dmp.dataoperation.vo;

/**
 * One row read from a source table: the database and table it came from, its columns (comma
 * separated) and their values as quoted SQL literals (comma separated), ready for an insert.
 */
public class TableFieldUtil {

	private String sourceDataBaseName;
	private String sourceTableName;
	private String sourceFieldALL;
	private String sourceFieldValueALL;

	public void setSourceDataBaseName(String sourceDataBaseName) {
		this.sourceDataBaseName = sourceDataBaseName;
	}

	public String getSourceTableName() {
		return sourceTableName;
	}

	public void setSourceTableName(String sourceTableName) {
		this.sourceTableName = sourceTableName;
	}

	public String getSourceFieldALL() {
		return sourceFieldALL;
	}

	public void setSourceFieldALL(String sourceFieldALL) {
		this.sourceFieldALL = sourceFieldALL;
	}

	public String getSourceFieldValueALL() {
		return sourceFieldValueALL;
	}

	public void setSourceFieldValueALL(String sourceFieldValueALL) {
		this.sourceFieldValueALL = sourceFieldValueALL;
	}
}
