/*
 * Places one FormColumn in a view's query output and ties it to a View and a QueryTable. It also
 * carries a sort position, role flags for a parent, current or display link, a client-side check
 * and an optional attached view or form. Unlike FormColumn, it is not Serializable.
 */
package com.java.dynamic.po;

public class QueryColumn {

	/**
	 * The key of this column. QueryTable also holds a single queryColumnId beside its list of
	 * QueryColumn entries.
	 */
	private String queryColumnId;
	/**
	 * 字段
	 */
	private FormColumn formColumn;
	/**
	 * 所属视图
	 */
	private View view;
	/**
	 * 所属表
	 */
	private QueryTable queryTable;
	/**
	 * 排序
	 */
	private int sort;
	/**
	 * 关联关系中的主键
	 */
	private int isCurrentColumn;
	/**
	 * 关联关系中的外键
	 */
	private int isParentColumn;
	/**
	 * 关联关系中需要显示的字段
	 */
	private int isDisplayColumn;
	/**
	 * 客户端校验
	 */
	private String jscontent;
	/**
	 * 是否有挂载
	 */
	private int attachType;
	/**
	 * 挂载View
	 */
	private View attachView;
	/**
	 * 挂载FORM
	 */
	private Form attachForm;
	/**
	 * 是否显示：0显示 1 不显示
	 */
	private int isDisplay;

	public String getQueryColumnId() {
		return queryColumnId;
	}

	public void setQueryColumnId(String queryColumnId) {
		this.queryColumnId = queryColumnId;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public QueryTable getQueryTable() {
		return queryTable;
	}

	public void setQueryTable(QueryTable queryTable) {
		this.queryTable = queryTable;
	}

	public int getSort() {
		return sort;
	}

	/**
	 * sort is an int defaulting to 0, so a column never given a position ties with one placed at
	 * 0.
	 */
	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getIsCurrentColumn() {
		return isCurrentColumn;
	}

	/**
	 * The three role flags are separate ints, each 0 by default. Nothing here stops more than one
	 * of them being set on the same column.
	 */
	public void setIsCurrentColumn(int isCurrentColumn) {
		this.isCurrentColumn = isCurrentColumn;
	}

	public int getIsParentColumn() {
		return isParentColumn;
	}

	public void setIsParentColumn(int isParentColumn) {
		this.isParentColumn = isParentColumn;
	}

	public int getIsDisplayColumn() {
		return isDisplayColumn;
	}

	public void setIsDisplayColumn(int isDisplayColumn) {
		this.isDisplayColumn = isDisplayColumn;
	}

	public String getJscontent() {
		return jscontent;
	}

	public void setJscontent(String jscontent) {
		this.jscontent = jscontent;
	}

	public int getAttachType() {
		return attachType;
	}

	/**
	 * attachType, attachView and attachForm are set independently. Nothing keeps the type
	 * consistent with which target is present.
	 */
	public void setAttachType(int attachType) {
		this.attachType = attachType;
	}

	public View getAttachView() {
		return attachView;
	}

	public void setAttachView(View attachView) {
		this.attachView = attachView;
	}

	public int getIsDisplay() {
		return isDisplay;
	}

	/**
	 * Defaults to 0, which the field note reads as shown, so a new QueryColumn is visible unless
	 * set to 1.
	 */
	public void setIsDisplay(int isDisplay) {
		this.isDisplay = isDisplay;
	}

	public FormColumn getFormColumn() {
		return formColumn;
	}

	public void setFormColumn(FormColumn formColumn) {
		this.formColumn = formColumn;
	}

	public Form getAttachForm() {
		return attachForm;
	}

	public void setAttachForm(Form attachForm) {
		this.attachForm = attachForm;
	}
}
