/*
 * Maps one row of JBPM_TASK_FORM that ties a workflow task, its process instance and its process
 * definition to a form ID and a business data ID. The mapping annotations sit on the getters
 * rather than the fields. Under JPA rules this makes the provider read and write every column
 * through the getter and setter pairs.
 */
package com.java.jbpm.jbpm.vo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 任务表单
 * 实体类, 记录完成任务时提交的表单与业务数据
 * 对应数据库表名：JBPM_TASK_FORM
 */
@Entity
@Table(name = "JBPM_TASK_FORM")
public class TaskForm implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled on insert by the custom generator named on getTaskFormId; its column is non-null and
	 * at most 39 characters long.
	 */
	private String taskFormId;
	private String taskId;					//任务ID
	private String processInstanceId;		//流程实例ID
	private String processDefinitionId;	//流程定义ID
	private String formId;					//表单ID
	private String dataId;					//业务数据ID
	private Date createTime;				//创建时间

	/**
	 * 主键
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "com.java.framework.persistent.support.HibernantePKGenerator")
	@Column(name = "task_form_id", length = 39, nullable = false)
	public String getTaskFormId() {
		return taskFormId;
	}

	public void setTaskFormId(String taskFormId) {
		this.taskFormId = taskFormId;
	}

	/**
	 * The other columns carry only a name, so they take the JPA defaults: nullable, with strings
	 * up to 255 characters.
	 */
	@Column(name = "task_id")
	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	@Column(name = "process_instance_id")
	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	@Column(name = "process_definition_id")
	public String getProcessDefinitionId() {
		return processDefinitionId;
	}

	public void setProcessDefinitionId(String processDefinitionId) {
		this.processDefinitionId = processDefinitionId;
	}

	@Column(name = "form_id")
	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	@Column(name = "data_id")
	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	@Column(name = "create_time")
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
