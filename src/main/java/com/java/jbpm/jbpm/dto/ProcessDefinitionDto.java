/*
 * Holds a process definition's name, its state and a suspension marker that is kept twice, as a
 * String and as a boolean.
 */
package com.java.jbpm.jbpm.dto;

/***
 * 流程Dto
 */
public class ProcessDefinitionDto {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 流程定义的名称
	 */
	private String processDefinitionName;
	/***
	 * 是否被挂起
	 */
	private String suspended;
	/**
	 * This boolean and the String suspended are separate values. setSuspended is overloaded, so
	 * the type of the argument decides which one is set.
	 */
	private boolean isSuspended = false;
	/**状态 */
	private String state;
	
	
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public boolean isSuspended() {
		return isSuspended;
	}

	public void setSuspended(boolean isSuspended) {
		this.isSuspended = isSuspended;
	}

	public String getProcessDefinitionName() {
		return processDefinitionName;
	}

	public void setProcessDefinitionName(String processDefinitionName) {
		this.processDefinitionName = processDefinitionName;
	}

	public String getSuspended() {
		return suspended;
	}

	public void setSuspended(String suspended) {
		this.suspended = suspended;
	}

}
