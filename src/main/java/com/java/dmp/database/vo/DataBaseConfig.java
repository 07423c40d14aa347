/*
 * Maps one row of DMP_DATABASE_CONFIG: the driver, JDBC address, login and schema of an external
 * database, plus a link to the DataSourcesConfig it was made from through the dataSourcesId
 * column. The annotations sit on the getters, so Hibernate uses property access. Every get/set
 * pair is a stored column except operateDateStr, which is @Transient and only carries a yyyy-MM
 * month filter for queries. The key is a String of up to 39 characters that the custom generator
 * fills in on insert.
 */
package com.java.dmp.database.vo;

import com.java.dmp.sources.vo.DataSourcesConfig;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

/**
 * 数据库配置: a connection to another database (driver class, JDBC URL, login), the schema it
 * names, and whether it is started (isStart 1) or closed (0).
 * 对应数据库表名：DMP_DATABASE_CONFIG
 */
@Entity
@Table(name = "DMP_DATABASE_CONFIG")
public class DataBaseConfig {

	private String id;
	private String dataName;		//数据库名（schema）
	private String description;		//描述
	private String drive;			//驱动类
	private String linkAddress;		//JDBC连接地址
	private String dataLinkName;	//用户名
	private String dataPsw;			//密码
	private String version;			//版本
	/**
	 * This is an Integer, so it can be null as well as 1 or 0, and callers that unbox it need a
	 * null guard first.
	 */
	private Integer isStart;		//1启动 0关闭
	private Date operateDate;		//操作时间
	private String operateDateStr;	//查询条件：操作月份 yyyy-MM
	/**
	 * Many configs may share one data source.
	 */
	private DataSourcesConfig dataSourcesConfig;	//数据源

	@Id
	@GeneratedValue(generator = "customGenerator")
	@GenericGenerator(name = "customGenerator", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "id", length = 39)
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The lengths bound the generated schema columns; for example, a dataName over 100 characters
	 * may be refused by the database when it is saved.
	 */
	@Column(name = "dataName", length = 100)
	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	@Column(name = "description", length = 400)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "drive", length = 200)
	public String getDrive() {
		return drive;
	}

	public void setDrive(String drive) {
		this.drive = drive;
	}

	@Column(name = "linkAddress", length = 400)
	public String getLinkAddress() {
		return linkAddress;
	}

	public void setLinkAddress(String linkAddress) {
		this.linkAddress = linkAddress;
	}

	@Column(name = "dataLinkName", length = 100)
	public String getDataLinkName() {
		return dataLinkName;
	}

	public void setDataLinkName(String dataLinkName) {
		this.dataLinkName = dataLinkName;
	}

	@Column(name = "dataPsw", length = 100)
	public String getDataPsw() {
		return dataPsw;
	}

	public void setDataPsw(String dataPsw) {
		this.dataPsw = dataPsw;
	}

	@Column(name = "version", length = 50)
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Column(name = "isStart")
	public Integer getIsStart() {
		return isStart;
	}

	public void setIsStart(Integer isStart) {
		this.isStart = isStart;
	}

	/**
	 * operateDate is the stored value, and operateDateStr is never derived from it here, so
	 * callers set each one separately.
	 */
	@Column(name = "operateDate")
	public Date getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(Date operateDate) {
		this.operateDate = operateDate;
	}

	@Transient
	public String getOperateDateStr() {
		return operateDateStr;
	}

	public void setOperateDateStr(String operateDateStr) {
		this.operateDateStr = operateDateStr;
	}

	/**
	 * Hibernate writes the dataSourcesId column from this reference.
	 */
	@ManyToOne
	@JoinColumn(name = "dataSourcesId")
	public DataSourcesConfig getDataSourcesConfig() {
		return dataSourcesConfig;
	}

	public void setDataSourcesConfig(DataSourcesConfig dataSourcesConfig) {
		this.dataSourcesConfig = dataSourcesConfig;
	}
}
