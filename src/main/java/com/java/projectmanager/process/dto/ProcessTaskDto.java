/*
 * Task DTO for project processes: a pending task from TaskDto, plus the name of the project its
 * process instance belongs to.
 */
package com.java.projectmanager.process.dto;

import com.java.jbpm.jbpm.dto.TaskDto;

/**
 * 项目流程的待办任务dto: 待办任务加上流程实例所属项目的名称
 */
public class ProcessTaskDto extends TaskDto {

	/** 项目名称 */
	private String projectName;

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
}
