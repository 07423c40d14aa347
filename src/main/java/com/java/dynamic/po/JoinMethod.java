/*
 * Describes one join link: the owning QueryTable, the join kind as text, and two FormColumns
 * compared by a condition operator.
 */
package com.java.dynamic.po;

/**
 * 视图使用到了多个表的时候需要使用此类描述
 */
public class JoinMethod {

	/**
	 * A plain string id. Unlike FormColumn, this class is not Serializable.
	 */
	private String joinMethodId;
	/**
	 * 属于哪个表的关联
	 */
	private QueryTable queryTable;
	/**
	 * 关联方式
	 */
	private String joinMethod;
	/**
	 * 字段一
	 */
	private FormColumn columnOne;
	/**
	 * 关系 > = <
	 */
	private String condition;
	/**
	 * 字段二
	 */
	private FormColumn columnTwo;

	public String getJoinMethodId() {
		return joinMethodId;
	}

	public void setJoinMethodId(String joinMethodId) {
		this.joinMethodId = joinMethodId;
	}

	public QueryTable getQueryTable() {
		return queryTable;
	}

	public void setQueryTable(QueryTable queryTable) {
		this.queryTable = queryTable;
	}

	public String getJoinMethod() {
		return joinMethod;
	}

	/**
	 * The join kind is free text, and nothing here limits it to known keywords.
	 */
	public void setJoinMethod(String joinMethod) {
		this.joinMethod = joinMethod;
	}

	public FormColumn getColumnOne() {
		return columnOne;
	}

	public void setColumnOne(FormColumn columnOne) {
		this.columnOne = columnOne;
	}

	public String getCondition() {
		return condition;
	}

	/**
	 * Stored exactly as given. Nothing checks it against the operators listed in the field note.
	 */
	public void setCondition(String condition) {
		this.condition = condition;
	}

	public FormColumn getColumnTwo() {
		return columnTwo;
	}

	public void setColumnTwo(FormColumn columnTwo) {
		this.columnTwo = columnTwo;
	}
}
