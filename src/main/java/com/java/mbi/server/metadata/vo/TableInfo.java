/*
 * Holds a table's name, code and description, together with its ColumnInfo rows. The set is the
 * inverse side (mappedBy tableInfo), so a column is tied to this table in the database only when
 * the column's own tableInfo field is set. Adding a column to the set alone only makes the cascade
 * persist it.
 */
package com.java.mbi.server.metadata.vo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 表信息: a table of the enabled database; saving or deleting it saves or deletes its columns.
 */
@Entity
@Table(name = "MBI_TABLE_INFO")
public class TableInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "mbi-id")
	@GenericGenerator(name = "mbi-id", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	private String tableInfoId;
	private String tableName;
	private String tableCode;
	private String description;
	/**
	 * CascadeType.ALL carries persist, merge, remove, refresh and detach from the table to every
	 * column in the set.
	 */
	@OneToMany(mappedBy = "tableInfo", cascade = CascadeType.ALL)
	private Set<ColumnInfo> columnInfoSet = new HashSet<ColumnInfo>();

	public String getTableInfoId() { return tableInfoId; }
	public void setTableInfoId(String tableInfoId) { this.tableInfoId = tableInfoId; }
	public String getTableName() { return tableName; }
	public void setTableName(String tableName) { this.tableName = tableName; }
	public String getTableCode() { return tableCode; }
	public void setTableCode(String tableCode) { this.tableCode = tableCode; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public Set<ColumnInfo> getColumnInfoSet() { return columnInfoSet; }
	/**
	 * Replacing the set changes which columns the cascade reaches. Columns left out are not
	 * deleted, because orphan removal is not set.
	 */
	public void setColumnInfoSet(Set<ColumnInfo> columnInfoSet) { this.columnInfoSet = columnInfoSet; }
}
