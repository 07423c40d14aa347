/*
 * Maps one row of DMP_ETL_STEP_CONFIG, which is one step of an EtlConfig job. This class owns the
 * job link through etlConfigId, and its operateDate sets its position among the job's loaded
 * steps. The command is stored as text of up to 2000 characters and is not run here.
 * operateDateStr is @Transient and only a yyyy-MM query filter.
 */
package com.java.dmp.etl.vo;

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
 * ETL步骤: one step of a job; its command is a JDBC procedure call such as
 * "call my_proc()", run on the job's database config.
 * 对应数据库表名：DMP_ETL_STEP_CONFIG
 */
@Entity
@Table(name = "DMP_ETL_STEP_CONFIG")
public class EtlStepConfig {

	private String id;
	private String stepName;		//步骤名称
	private String command;			//存储过程调用
	/**
	 * This is a free string, separate from the job's DataBaseConfig link.
	 */
	private String operateDatabase;	//操作数据库
	private String remarks;			//备注
	private String runIdCard;		//运行标识
	private String stepType;		//步骤类型
	/**
	 * This is an Integer, so null is possible besides 1 and 0.
	 */
	private Integer isStart;		//1启动 0停止
	/**
	 * Besides the time of the change, this value orders the steps in EtlConfig.etlStepConfigSet,
	 * so changing it can move the step.
	 */
	private Date operateDate;		//操作时间
	private String operateDateStr;	//查询条件：操作月份 yyyy-MM
	private EtlConfig etlConfig;	//所属作业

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

	@Column(name = "stepName", length = 100)
	public String getStepName() {
		return stepName;
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	@Column(name = "command", length = 2000)
	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	@Column(name = "operateDatabase", length = 100)
	public String getOperateDatabase() {
		return operateDatabase;
	}

	public void setOperateDatabase(String operateDatabase) {
		this.operateDatabase = operateDatabase;
	}

	@Column(name = "remarks", length = 400)
	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	@Column(name = "runIdCard", length = 50)
	public String getRunIdCard() {
		return runIdCard;
	}

	public void setRunIdCard(String runIdCard) {
		this.runIdCard = runIdCard;
	}

	@Column(name = "stepType", length = 50)
	public String getStepType() {
		return stepType;
	}

	public void setStepType(String stepType) {
		this.stepType = stepType;
	}

	@Column(name = "isStart")
	public Integer getIsStart() {
		return isStart;
	}

	public void setIsStart(Integer isStart) {
		this.isStart = isStart;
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

	/**
	 * This is the owning side: the step's etlConfigId is saved from this field, not from the job's
	 * set.
	 */
	@ManyToOne
	@JoinColumn(name = "etlConfigId")
	public EtlConfig getEtlConfig() {
		return etlConfig;
	}

	public void setEtlConfig(EtlConfig etlConfig) {
		this.etlConfig = etlConfig;
	}
}
