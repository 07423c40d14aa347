/*
 * Maps one row of DMP_ETL_CONFIG, which is a job tied to one DataBaseConfig through dataBaseId and
 * holds its ordered steps. EtlStepConfig owns the link between job and step, and only deletion
 * cascades from job to steps. A new step must therefore get setEtlConfig and be saved on its own
 * for the link to persist. operateDateStr is @Transient and only a yyyy-MM query filter.
 */
package com.java.dmp.etl.vo;

import com.java.dmp.database.vo.DataBaseConfig;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

/**
 * ETL作业: a job on one database config whose steps (stored procedure calls) run when it is
 * started; isStart 1 started, 0 stopped.
 * 对应数据库表名：DMP_ETL_CONFIG
 */
@Entity
@Table(name = "DMP_ETL_CONFIG")
public class EtlConfig {

	private String id;
	private String workName;		//作业名称
	/**
	 * This is an Integer, so null is possible besides 1 and 0.
	 */
	private Integer isStart;		//1启动 0停止
	/**
	 * The meaning of each workType value is not defined in this class.
	 */
	private Integer workType;		//作业类型
	private String remarks;			//备注
	private Date operateDate;		//操作时间
	private String operateDateStr;	//查询条件：操作月份 yyyy-MM
	private DataBaseConfig dataBaseConfig;	//所属数据库配置
	/**
	 * This is an empty LinkedHashSet until Hibernate loads the real collection.
	 */
	private Set<EtlStepConfig> etlStepConfigSet = new LinkedHashSet<EtlStepConfig>();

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

	@Column(name = "workName", length = 100)
	public String getWorkName() {
		return workName;
	}

	public void setWorkName(String workName) {
		this.workName = workName;
	}

	@Column(name = "isStart")
	public Integer getIsStart() {
		return isStart;
	}

	public void setIsStart(Integer isStart) {
		this.isStart = isStart;
	}

	@Column(name = "workType")
	public Integer getWorkType() {
		return workType;
	}

	public void setWorkType(Integer workType) {
		this.workType = workType;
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

	@ManyToOne
	@JoinColumn(name = "dataBaseId")
	public DataBaseConfig getDataBaseConfig() {
		return dataBaseConfig;
	}

	public void setDataBaseConfig(DataBaseConfig dataBaseConfig) {
		this.dataBaseConfig = dataBaseConfig;
	}

	/**
	 * The job's steps in the order they were added, which is the order they run in; deleted with
	 * the job.
	 */
	@OneToMany(mappedBy = "etlConfig", cascade = CascadeType.REMOVE, fetch = FetchType.LAZY)
	@OrderBy("operateDate")
	public Set<EtlStepConfig> getEtlStepConfigSet() {
		// mappedBy means adding a step here alone does not write etlConfigId, because the step's
		// own etlConfig field does that. @OrderBy sorts loaded steps by operateDate ascending, not
		// by insertion. For example, step A dated 10:00 and step B dated 09:00 load as B, then A.
		// Equal dates leave the order to the database.
		return etlStepConfigSet;
	}

	/**
	 * Only REMOVE cascades, so steps added through this setter are not saved with the job.
	 */
	public void setEtlStepConfigSet(Set<EtlStepConfig> etlStepConfigSet) {
		this.etlStepConfigSet = etlStepConfigSet;
	}
}
