/*
 * Carries what is needed to cancel a process instance: the execution id, the reason, and the
 * instance's id and name, each through a plain getter and setter.
 */
package com.java.jbpm.jbpm.dto;

/**
 * 流程实例dto
 */
public class CancelProcessInstanceDao {
    /**
     * 流程执行id
     */
    private String executionId;
    
    /**
     * 取消原因
     */
    private String cancalReason;
    /**
     * 结束流程实例id
     */
    private String processInstancesId;
    
    /**
     * 结束的实例名称 
     */
    private String instanceName;
    
    /**
     * The accessor names follow the field's spelling, cancalReason; renaming one without the
     * others breaks the getter and setter pair.
     */
    public String getCancalReason() {
        return cancalReason;
    }
    public void setCancalReason(String cancalReason) {
        this.cancalReason = cancalReason;
    }
    public String getExecutionId() {
        return executionId;
    }
    public void setExecutionId(String executionId) {
        this.executionId = executionId;
    }
    public String getInstanceName() {
        return instanceName;
    }
    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }
    public String getProcessInstancesId() {
        return processInstancesId;
    }
    public void setProcessInstancesId(String processInstancesId) {
        this.processInstancesId = processInstancesId;
    }
    
}
