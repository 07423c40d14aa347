/*
 * Describes one column of a dynamic form. It holds naming, display and validation settings,
 * integer flags, and links to its own form, to a referenced form and column, and to a column to
 * display. The two permission sets start empty and their getters hand them out directly, so
 * callers add to them in place. Being Serializable, an instance writes out every object reachable
 * through its non-transient fields, other FormColumn objects included.
 */
package com.java.dynamic.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Every int flag defaults to 0. Under the 0/1 notes on its fields, a new instance is therefore not
 * a primary key, not required and not sortable until set.
 */
public class FormColumn implements Serializable {

	/**
	 * 字段ID 唯一标识
	 */
	private String formColumnId;
	/**
	 * 所属表
	 */
	private Form form;
	/**
	 * 字段名
	 */
	private String columnName;
	/**
	 *字段编码
	 */
	private String columnCode;
	/**
	 * 客户端验证规则
	 */
	private String jscontent;
	/**
	 * 是否显示
	 */
	private int isDisplay;
	/**
	 * 自定义 应用于控件样式
	 */
	private String css;
	/**
	 * 保留字段
	 */
	private String format;
	/**
	 * 字段类型
	 */
	private String columnType;
	/**
	 * 字段是否只读
	 */
	private int isRead;
	/**
	 * 应用在详细页、表单页。。。
	 */
	private String pageType;
	/**
	 * 字段序号
	 */
	private String columnNo;
	/**
	 * 默认值
	 */
	private String defaultValue;
	/**
	 * 是否允许排序0-不排序，1-排序
	 */
	private int isSort;
	/**
	 * 是否是必须字段0-不是，1-是
	 */
	private int isMust;
	/**
	 * 样式
	 */
	private String cssStyle;
	/**
	 * 创建时间
	 */
	private Date createTime;
	/**
	 * 权限角色
	 */
	private Set<FormColumnRole> formColumnRoles = new HashSet<FormColumnRole>();
	/**
	 * 权限用户
	 */
	private Set<FormColumnUser> formColumnUsers = new HashSet<FormColumnUser>();
	/**
	 * 字段长度
	 */
	private int length;
	/**
	 * 是否是主键0不是，1是
	 */
	private int isPrimaryKey;
	/**
	 * 引用来自哪张表
	 */
	private Form referanceForm;
	/**
	 * 引用的字段ID
	 */
	private FormColumn referanceColumn;
	/**
	 * 显示哪个字段
	 */
	private FormColumn displayColumn;
	/**
	 * 关系类型  1 单值 2 多值
	 */
	private int relationType;
	
	public String getFormColumnId() {
		return formColumnId;
	}

	/**
	 * The id is the only field that ViewRowMapper sets on the FormColumn stubs it builds.
	 */
	public void setFormColumnId(String formColumnId) {
		this.formColumnId = formColumnId;
	}

	public Form getForm() {
		return form;
	}

	/**
	 * A back-reference to the owning form. Nothing here keeps it in step with any column list the
	 * form may hold.
	 */
	public void setForm(Form form) {
		this.form = form;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnCode() {
		return columnCode;
	}

	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}

	public String getJscontent() {
		return jscontent;
	}

	public void setJscontent(String jscontent) {
		this.jscontent = jscontent;
	}

	/**
	 * Unlike QueryColumn, no meaning of 0 or 1 is fixed here. The value starts at 0.
	 */
	public int getIsDisplay() {
		return isDisplay;
	}

	public void setIsDisplay(int isDisplay) {
		this.isDisplay = isDisplay;
	}

	public String getCss() {
		return css;
	}

	public void setCss(String css) {
		this.css = css;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getColumnType() {
		return columnType;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public String getPageType() {
		return pageType;
	}

	public void setPageType(String pageType) {
		this.pageType = pageType;
	}

	/**
	 * columnNo is a String, so comparing values orders them as text: "10" sorts before "9".
	 */
	public String getColumnNo() {
		return columnNo;
	}

	public void setColumnNo(String columnNo) {
		this.columnNo = columnNo;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public int getIsSort() {
		return isSort;
	}

	public void setIsSort(int isSort) {
		this.isSort = isSort;
	}

	public int getIsMust() {
		return isMust;
	}

	public void setIsMust(int isMust) {
		this.isMust = isMust;
	}

	public String getCssStyle() {
		return cssStyle;
	}

	public void setCssStyle(String cssStyle) {
		this.cssStyle = cssStyle;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Returns the live set, not a copy, so adding a FormColumnRole here changes this column
	 * directly.
	 */
	public Set<FormColumnRole> getFormColumnRoles() {
		return formColumnRoles;
	}

	/**
	 * Replaces the set outright. Passing null makes getFormColumnRoles return null instead of the
	 * empty default.
	 */
	public void setFormColumnRoles(Set<FormColumnRole> formColumnRoles) {
		this.formColumnRoles = formColumnRoles;
	}

	/**
	 * Returns the live set of FormColumnUser entries. Changes made by the caller stay on this
	 * column.
	 */
	public Set<FormColumnUser> getFormColumnUsers() {
		return formColumnUsers;
	}

	/**
	 * Replaces the set. null here removes the empty default, and getFormColumnUsers will then
	 * return null.
	 */
	public void setFormColumnUsers(Set<FormColumnUser> formColumnUsers) {
		this.formColumnUsers = formColumnUsers;
	}

	public int getLength() {
		return length;
	}

	/**
	 * length is an int defaulting to 0, so an unset length reads as 0, not as absent.
	 */
	public void setLength(int length) {
		this.length = length;
	}

	public int getIsPrimaryKey() {
		return isPrimaryKey;
	}

	public void setIsPrimaryKey(int isPrimaryKey) {
		this.isPrimaryKey = isPrimaryKey;
	}

	public Form getReferanceForm() {
		return referanceForm;
	}

	public void setReferanceForm(Form referanceForm) {
		this.referanceForm = referanceForm;
	}

	public FormColumn getDisplayColumn() {
		return displayColumn;
	}

	/**
	 * displayColumn and referanceColumn are both FormColumn, so a column can point to itself or
	 * form a cycle. Nothing here prevents that, so code walking these links must stop on repeats.
	 */
	public void setDisplayColumn(FormColumn displayColumn) {
		this.displayColumn = displayColumn;
	}

	public FormColumn getReferanceColumn() {
		return referanceColumn;
	}

	public void setReferanceColumn(FormColumn referanceColumn) {
		this.referanceColumn = referanceColumn;
	}

	/**
	 * Defaults to 0, which is neither of the two listed kinds, 1 and 2, until a value is set.
	 */
	public int getRelationType() {
		return relationType;
	}

	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}
}
