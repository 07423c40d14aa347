/*
 * Maps a kind of database to MBI_DATABASE_TYPE and is referenced by DataBaseTypeDetail through its
 * dataBaseTypeId column. The @Id sits on a field, so access here is by field, and each unannotated
 * field maps to a column of the same name.
 */
package com.java.mbi.server.datatype.vo;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 数据库类型: a kind of database with its JDBC driver class and address pattern.
 */
@Entity
@Table(name = "MBI_DATABASE_TYPE")
public class DataBaseType implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Key assigned on insert by the shared mbi-id generator strategy, which all the mbi entities
	 * here use.
	 */
	@Id
	@GeneratedValue(generator = "mbi-id")
	@GenericGenerator(name = "mbi-id", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	private String dataBaseTypeId;
	private String typeName;
	/**
	 * ReportServiceImpl.executeQuery loads this driver class name for the enabled configuration's
	 * connection, taking it from the type rather than from the detail.
	 */
	private String driver;
	private String version;
	private String connectionAddress;
	private String description;

	public String getDataBaseTypeId() { return dataBaseTypeId; }
	public void setDataBaseTypeId(String dataBaseTypeId) { this.dataBaseTypeId = dataBaseTypeId; }
	public String getTypeName() { return typeName; }
	public void setTypeName(String typeName) { this.typeName = typeName; }
	public String getDriver() { return driver; }
	public void setDriver(String driver) { this.driver = driver; }
	public String getVersion() { return version; }
	public void setVersion(String version) { this.version = version; }
	public String getConnectionAddress() { return connectionAddress; }
	public void setConnectionAddress(String connectionAddress) { this.connectionAddress = connectionAddress; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
}
