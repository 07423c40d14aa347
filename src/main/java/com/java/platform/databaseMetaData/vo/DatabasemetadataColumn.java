/*
 * JPA entity for one column of a table, stored in sys_databasemetadata_column and linked to its
 * DatabasemetadataTable through databasemetadata_table_id. The id comes from the system-uuid
 * generator and fits in 39 characters. The nullable and primary-key flags are kept as short
 * strings, not booleans.
 */
package com.java.platform.databaseMetaData.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 数据库元数据：表字段
 * 实体类
 * 对应数据库表名：sys_databasemetadata_column
 */
@Entity
@Table(name = "sys_databasemetadata_column")
public class DatabasemetadataColumn implements Serializable {

	private static final long serialVersionUID = 3377163581287606853L;

	private String columnId;
	private DatabasemetadataTable databasemetadataTable;	//所属表
	private String name;			//字段名（小写）
	private int type;				//java.sql.Types 类型码
	private String typeName;		//类型名（小写）
	private String remark;			//注释
	private int size;				//长度
	private String defaultValue;	//默认值
	private String isNull;			//JDBC NULLABLE："0" 不可为空，"1" 可为空，"2" 未知
	/**
	 * Starts at "0", so a column never marked as a key is saved as "0" rather than NULL.
	 */
	private String isPk = "0";		//"1" 主键

	public DatabasemetadataColumn() {
	}

	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "column_id", length = 39, nullable = false)
	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	/**
	 * Owning side of the table–column link: this join column is what gets written. The table's set
	 * maps back onto it through mappedBy, so each column must have its table set here, or it is
	 * saved with no table.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "databasemetadata_table_id")
	public DatabasemetadataTable getDatabasemetadataTable() {
		return databasemetadataTable;
	}

	public void setDatabasemetadataTable(DatabasemetadataTable databasemetadataTable) {
		this.databasemetadataTable = databasemetadataTable;
	}

	@Column(name = "name", length = 100)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Primitive, so an unset type code is saved as 0.
	 */
	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "type_name", length = 100)
	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	@Column(name = "remark", length = 1024)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Primitive as well: a column whose size was never set is stored with size 0.
	 */
	@Column(name = "size")
	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	@Column(name = "default_value", length = 400)
	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Column(name = "is_null", length = 10)
	public String getIsNull() {
		return isNull;
	}

	public void setIsNull(String isNull) {
		this.isNull = isNull;
	}

	@Column(name = "is_pk", length = 10)
	public String getIsPk() {
		return isPk;
	}

	public void setIsPk(String isPk) {
		this.isPk = isPk;
	}
}
