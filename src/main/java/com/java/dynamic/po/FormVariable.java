/*
 * Serializable record for a named variable shown as a dropdown. It holds the referenced table and
 * field, the field the dropdown displays, a data-check script and a description, all as plain
 * strings.
 */
package com.java.dynamic.po;

import java.io.Serializable;

public class FormVariable implements Serializable {

	/**
	 * variableId has no note and nothing here generates it. It stays null until setVariableId is
	 * called.
	 */
	private String variableId;
	/**
	 * 下拉框名字
	 */
	private String selectName;
	/**
	 * 引用字段
	 */
	private String referenceField;
	/**
	 * 下拉框显示字段
	 */
	private String showField;
	/**
	 * 引用表
	 */
	private String referenceTable;
	/**
	 * 变量名
	 */
	private String variableName;
	/**
	 * 数据校验
	 */
	private String js;
	/**
	 * 说明
	 */
	private String description;

	public String getVariableId() {
		return variableId;
	}

	public void setVariableId(String variableId) {
		this.variableId = variableId;
	}

	public String getSelectName() {
		return selectName;
	}

	public void setSelectName(String selectName) {
		this.selectName = selectName;
	}

	public String getReferenceField() {
		return referenceField;
	}

	public void setReferenceField(String referenceField) {
		this.referenceField = referenceField;
	}

	public String getShowField() {
		return showField;
	}

	public void setShowField(String showField) {
		this.showField = showField;
	}

	/**
	 * Table and field names are kept as raw text, and nothing here checks that they exist.
	 */
	public String getReferenceTable() {
		return referenceTable;
	}

	public void setReferenceTable(String referenceTable) {
		this.referenceTable = referenceTable;
	}

	public String getVariableName() {
		return variableName;
	}

	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}

	/**
	 * js holds the data-check script only as text; nothing in this class runs or parses it.
	 */
	public String getJs() {
		return js;
	}

	public void setJs(String js) {
		this.js = js;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
