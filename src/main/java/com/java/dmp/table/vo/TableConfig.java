/*
 * Maps one row of DMP_TABLE_CONFIG, a record describing a database table: its name, description,
 * primary key column and key type, an identity flag, column lists for display and search,
 * permissions, remarks and an operation date. Hibernate reads the mapping from the annotated
 * getters, so each column rule sits on a getter rather than on a field. Special-field rows hang
 * off this record in a one-to-many set, joined through the cId column in the child table. A second
 * list of the same element type is marked transient and is not persisted.
 */
package com.java.dmp.table.vo;

import com.java.dmp.specialfield.vo.TableSpecialField;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "DMP_TABLE_CONFIG")
public class TableConfig {

	private String id;
	private String tableName;
	private String tableDescription;
	private String primaryKey;
	private String primaryKeyType;
	/**
	 * The field name starts with a capital letter and the setter assigns it without this; the
	 * mapped column is IsIdentity and is declared non-null.
	 */
	private Integer IsIdentity;
	private String showColumns;
	private String findColumns;
	private String permissions;
	private String remarks;
	private String operateDate;
	/**
	 * LinkedHashSet keeps special fields in insertion order, and starting non-null lets callers
	 * add to the set on a new entity without a null check.
	 */
	private Set<TableSpecialField> tableSpecialFieldSet = new LinkedHashSet<TableSpecialField>();
	/**
	 * Also starts empty so callers can add to it at once; since its getter is transient, entries
	 * placed here are not saved or loaded through this entity.
	 */
	private List<TableSpecialField> tableSpecialFieldList = new ArrayList<TableSpecialField>();
	
	/**
	 * Ids are produced by the generator class named in strategy when Hibernate saves the entity.
	 */
	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * The nullable and length rules here and on the getters below describe the database mapping;
	 * the setters themselves accept any value.
	 */
	@Column(name = "tableName", nullable = false, length = 64)
	public String getTableName() {
		return tableName;
	}
	
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
	@Column(name = "tableDescription", nullable = true, length = 256)
	public String getTableDescription() {
		return tableDescription;
	}
	
	public void setTableDescription(String tableDescription) {
		this.tableDescription = tableDescription;
	}
	
	@Column(name = "primaryKey", nullable = false, length = 50)
	public String getPrimaryKey() {
		return primaryKey;
	}
	
	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}
	
	@Column(name = "primaryKeyType", nullable = false, length = 50)
	public String getPrimaryKeyType() {
		return primaryKeyType;
	}
	
	public void setPrimaryKeyType(String primaryKeyType) {
		this.primaryKeyType = primaryKeyType;
	}
	
	@Column(name = "IsIdentity", nullable = false)
	public Integer getIsIdentity() {
		return IsIdentity;
	}
	
	public void setIsIdentity(Integer isIdentity) {
		IsIdentity = isIdentity;
	}
	
	@Column(name = "showColumns", nullable = true, length = 256)
	public String getShowColumns() {
		return showColumns;
	}
	
	public void setShowColumns(String showColumns) {
		this.showColumns = showColumns;
	}
	
	@Column(name = "findColumns", nullable = true, length = 256)
	public String getFindColumns() {
		return findColumns;
	}
	
	public void setFindColumns(String findColumns) {
		this.findColumns = findColumns;
	}
	
	@Column(name = "permissions", nullable = true, length = 10)
	public String getPermissions() {
		return permissions;
	}
	
	public void setPermissions(String permissions) {
		this.permissions = permissions;
	}
	
	@Column(name = "remarks", nullable = true)
	public String getRemarks() {
		return remarks;
	}
	
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	
	@Column(name = "operateDate", nullable = true)
	public String getOperateDate() {
		return operateDate;
	}
	
	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	/**
	 * CascadeType.ALL carries save, update and delete of this config through to every special
	 * field in the set; LAZY loads the set only on first access, which needs an open Hibernate
	 * session.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "cId")
	public Set<TableSpecialField> getTableSpecialFieldSet() {
		return tableSpecialFieldSet;
	}

	public void setTableSpecialFieldSet(
			Set<TableSpecialField> tableSpecialFieldSet) {
		this.tableSpecialFieldSet = tableSpecialFieldSet;
	}
	
	@Transient
	public List<TableSpecialField> getTableSpecialFieldList() {
		return tableSpecialFieldList;
	}

	public void setTableSpecialFieldList(
			List<TableSpecialField> tableSpecialFieldList) {
		this.tableSpecialFieldList = tableSpecialFieldList;
	}
}
