/*
 * Describes one table taking part in a view query: its Form, a single JoinMethod, and lists of
 * query columns and query conditions. Both lists start empty and the getters return them directly,
 * so callers fill them in place. The setters replace a list outright, and may set it to null.
 */
package com.java.dynamic.po;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来描述一个关联表
 */
public class QueryTable {

	/**
	 * The only field ViewRowMapper sets on the QueryTable stub it builds.
	 */
	private String queryTableId;
	/**
	 * 关联的表
	 */
	private Form form;
	/**
	 * 关联方式
	 */
	private JoinMethod joinMethod;
	/**
	 * 显示字段
	 */
	private List<QueryColumn> queryColumnList = new ArrayList<QueryColumn>();
	/**
	 * 字段ID
	 */
	private String queryColumnId;
	/**
	 * 查询条件
	 */
	private List<QueryCondition> queryConditionList = new ArrayList<QueryCondition>();

	public String getQueryTableId() {
		return queryTableId;
	}

	public void setQueryTableId(String queryTableId) {
		this.queryTableId = queryTableId;
	}

	public Form getForm() {
		return form;
	}

	public void setForm(Form form) {
		this.form = form;
	}

	public JoinMethod getJoinMethod() {
		return joinMethod;
	}

	public void setJoinMethod(JoinMethod joinMethod) {
		this.joinMethod = joinMethod;
	}

	public List<QueryColumn> getQueryColumnList() {
		return queryColumnList;
	}

	public void setQueryColumnList(List<QueryColumn> queryColumnList) {
		this.queryColumnList = queryColumnList;
	}

	public String getQueryColumnId() {
		return queryColumnId;
	}

	/**
	 * Holds one id as a string, kept apart from the ids of the entries in queryColumnList.
	 */
	public void setQueryColumnId(String queryColumnId) {
		this.queryColumnId = queryColumnId;
	}

	public List<QueryCondition> getQueryConditionList() {
		return queryConditionList;
	}

	public void setQueryConditionList(List<QueryCondition> queryConditionList) {
		this.queryConditionList = queryConditionList;
	}
}
