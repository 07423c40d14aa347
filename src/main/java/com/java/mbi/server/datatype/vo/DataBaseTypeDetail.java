/*
 * Persists one connection setting, linked many-to-one to a DataBaseType.
 * ReportServiceImpl.executeQuery looks up the row whose isAvailable is "1" and opens JDBC with
 * this row's address, user name and password, together with its type's driver. ReportType and
 * SubjectType rows each point to a detail through a dataBaseTypeDetailId column.
 */
package com.java.mbi.server.datatype.vo;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 数据库配置: one connection (address, user, password) to a database of a type. The single detail
 * whose isAvailable is "1" is the one metadata synchronisation and the reports read.
 */
@Entity
@Table(name = "MBI_DATABASE_TYPE_DETAIL")
public class DataBaseTypeDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "mbi-id")
	@GenericGenerator(name = "mbi-id", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	private String dataBaseTypeDetailId;
	private String detailName;
	/** "1" enabled, "0" not */
	private String isAvailable;
	private String connectionUserName;
	/**
	 * Stored as given and passed straight to the connection call in executeQuery.
	 */
	private String connectionPassword;
	/**
	 * executeQuery does not read this field and uses dataBaseType's driver instead.
	 */
	private String driver;
	private String connectionAddress;
	private String remark;
	/**
	 * The dataBaseTypeId join column. executeQuery dereferences this without a null check, so an
	 * enabled detail needs a type before reports can run.
	 */
	@ManyToOne
	@JoinColumn(name = "dataBaseTypeId")
	private DataBaseType dataBaseType;

	public String getDataBaseTypeDetailId() { return dataBaseTypeDetailId; }
	public void setDataBaseTypeDetailId(String dataBaseTypeDetailId) { this.dataBaseTypeDetailId = dataBaseTypeDetailId; }
	public String getDetailName() { return detailName; }
	public void setDetailName(String detailName) { this.detailName = detailName; }
	public String getIsAvailable() { return isAvailable; }
	public void setIsAvailable(String isAvailable) { this.isAvailable = isAvailable; }
	public String getConnectionUserName() { return connectionUserName; }
	public void setConnectionUserName(String connectionUserName) { this.connectionUserName = connectionUserName; }
	public String getConnectionPassword() { return connectionPassword; }
	public void setConnectionPassword(String connectionPassword) { this.connectionPassword = connectionPassword; }
	public String getDriver() { return driver; }
	public void setDriver(String driver) { this.driver = driver; }
	public String getConnectionAddress() { return connectionAddress; }
	public void setConnectionAddress(String connectionAddress) { this.connectionAddress = connectionAddress; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public DataBaseType getDataBaseType() { return dataBaseType; }
	public void setDataBaseType(DataBaseType dataBaseType) { this.dataBaseType = dataBaseType; }
}
