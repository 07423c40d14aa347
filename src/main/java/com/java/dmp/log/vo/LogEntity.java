/*
 * Maps one row of DMP_LOG, which records a log type, a success flag, the message and remarks with
 * a time. operateDateStr is @Transient, so it is never stored and only serves as a yyyy-MM query
 * filter.
 */
package com.java.dmp.log.vo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

/**
 * 日志: a log entry of the DMP jobs; start 1 success, 0 failure.
 * 对应数据库表名：DMP_LOG
 */
@Entity
@Table(name = "DMP_LOG")
public class LogEntity {

	private String id;
	private Integer logType;		//日志类型
	/**
	 * Despite its name, this field holds the outcome. It is an Integer, so besides 1 and 0 it may
	 * be null when unset.
	 */
	private Integer start;			//1成功 0失败
	/**
	 * A message longer than 2000 characters exceeds the column and may be refused on insert.
	 */
	private String message;			//日志内容
	private String remarks;			//备注
	private Date operateDate;		//操作时间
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

	@Column(name = "logType")
	public Integer getLogType() {
		return logType;
	}

	public void setLogType(Integer logType) {
		this.logType = logType;
	}

	/**
	 * The column is also named start.
	 */
	@Column(name = "start")
	public Integer getStart() {
		return start;
	}

	public void setStart(Integer start) {
		this.start = start;
	}

	@Column(name = "message", length = 2000)
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Column(name = "remarks", length = 400)
	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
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
