/*
 * Maps one row of DMP_DATA_SOURCES_CONFIG, which describes a kind of database by its driver class,
 * address and version. Unlike DataBaseConfig, it has no login or schema fields, so those are added
 * per database config that references it. operateDateStr is @Transient and only carries a yyyy-MM
 * query filter.
 */
package com.java.dmp.sources.vo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

/**
 * 数据源配置: a kind of database (its JDBC driver class, address and version), that database
 * configs are made from.
 * 对应数据库表名：DMP_DATA_SOURCES_CONFIG
 */
@Entity
@Table(name = "DMP_DATA_SOURCES_CONFIG")
public class DataSourcesConfig {

	private String id;
	private String dataName;		//数据源名称
	private String description;		//描述
	/**
	 * The driver class name is stored as text of up to 200 characters and is not loaded or checked
	 * here.
	 */
	private String drive;			//驱动类
	private String linkAddress;		//连接地址
	private String version;			//版本
	private Date operateDate;		//操作时间
	/**
	 * Being transient, this is null on every loaded entity until set.
	 */
	private String operateDateStr;	//查询条件：操作月份 yyyy-MM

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

	@Column(name = "version", length = 50)
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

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
}
