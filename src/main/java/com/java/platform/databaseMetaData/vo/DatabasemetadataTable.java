/*
 * JPA entity for one table or view, stored in sys_databasemetadata_table, that holds its columns
 * as a set of DatabasemetadataColumn. That set is the inverse side of the link. CascadeType.ALL
 * passes persist, merge, remove, refresh and detach from the table to each column in the set.
 */
package com.java.platform.databaseMetaData.vo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 数据库元数据：表
 * 实体类
 * 对应数据库表名：sys_databasemetadata_table
 * Filled by the synchronization from the JDBC metadata of the live database; its columns are
 * saved with it.
 */
@Entity
@Table(name = "sys_databasemetadata_table")
public class DatabasemetadataTable implements Serializable {

	private static final long serialVersionUID = -5412957386183424807L;

	private String tableId;
	private String name;		//表名（小写）
	private String type;		//表类型（小写），如 table、view
	/**
	 * Starts as an empty HashSet, so columns can be added at once. DatabasemetadataColumn does not
	 * override equals, so each instance counts once, even if two carry the same name.
	 */
	private Set<DatabasemetadataColumn> databasemetadataColumns = new HashSet<DatabasemetadataColumn>();

	public DatabasemetadataTable() {
	}

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "table_id", length = 39, nullable = false)
	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	@Column(name = "name", length = 100)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "type", length = 50)
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Inverse side: putting a column in this set does not set its foreign key; the column's own
	 * databasemetadataTable must point back. With no orphanRemoval, taking a column out of the set
	 * does not delete it.
	 */
	@OneToMany(mappedBy = "databasemetadataTable", cascade = CascadeType.ALL)
	public Set<DatabasemetadataColumn> getDatabasemetadataColumns() {
		return databasemetadataColumns;
	}

	public void setDatabasemetadataColumns(Set<DatabasemetadataColumn> databasemetadataColumns) {
		this.databasemetadataColumns = databasemetadataColumns;
	}
}
