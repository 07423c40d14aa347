/*
 * Describes one filter on a view's query: the form column it tests, a ConditionMethod and a
 * condition string, whether it is required, how it is shown, its default value and client check,
 * plus further value fields. It is not Serializable. Every field starts as null or 0.
 */
package com.java.dynamic.po;

public class QueryCondition {

	/**
	 * 主键
	 */
	private String queryConditionId;
	/**
	 * 查询条件
	 */
	private ConditionMethod conditionMethod;
	/**
	 * 具体字段
	 */
	private FormColumn formColumn;
	/**
	 * 条件
	 */
	private String condition;
	/**
	 * 是否必须
	 */
	private int isMust;
	/**
	 * 显示样式
	 */
	private String displayType;
	/**
	 * 默认值
	 */
	private String defaultValue;
	/**
	 * 客户端校验
	 */
	private String jscontent;
	/**
	 * An int, 0 until set. This class fixes no meaning for its values.
	 */
	private int isFiled;
	/**
	 * valueOne and valueTwo are separate strings, and nothing here parses or type-checks them.
	 */
	private String valueOne;
	/**
	 * A second FormColumn reference, separate from formColumn, so the two may name different
	 * columns.
	 */
	private FormColumn valueColumn;
	private String valueTwo;
	/**
	 * columnName and variableName are free text, and nothing ties them to formColumn or to a
	 * FormVariable.
	 */
	private String columnName;
	private String variableName;

	public String getQueryConditionId() {
		return queryConditionId;
	}

	public void setQueryConditionId(String queryConditionId) {
		this.queryConditionId = queryConditionId;
	}

	public ConditionMethod getConditionMethod() {
		return conditionMethod;
	}

	public void setConditionMethod(ConditionMethod conditionMethod) {
		this.conditionMethod = conditionMethod;
	}

	public FormColumn getFormColumn() {
		return formColumn;
	}

	public void setFormColumn(FormColumn formColumn) {
		this.formColumn = formColumn;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public int getIsMust() {
		return isMust;
	}

	/**
	 * Defaults to 0. Unlike FormColumn's isMust, no 0/1 meaning is noted here.
	 */
	public void setIsMust(int isMust) {
		this.isMust = isMust;
	}

	public String getDisplayType() {
		return displayType;
	}

	/**
	 * displayType is a String here, while ViewRowMapper reads the display_type column of a view
	 * with getInt.
	 */
	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getJscontent() {
		return jscontent;
	}

	public void setJscontent(String jscontent) {
		this.jscontent = jscontent;
	}

	public int getIsFiled() {
		return isFiled;
	}

	public void setIsFiled(int isFiled) {
		this.isFiled = isFiled;
	}

	public String getValueOne() {
		return valueOne;
	}

	public void setValueOne(String valueOne) {
		this.valueOne = valueOne;
	}

	public FormColumn getValueColumn() {
		return valueColumn;
	}

	public void setValueColumn(FormColumn valueColumn) {
		this.valueColumn = valueColumn;
	}

	public String getValueTwo() {
		return valueTwo;
	}

	public void setValueTwo(String valueTwo) {
		this.valueTwo = valueTwo;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getVariableName() {
		return variableName;
	}

	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}
}
