// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.pvm.internal.task;

import java.util.Date;

import org.jbpm.api.task.Assignable;
import org.jbpm.api.task.Task;
import org.jbpm.pvm.internal.model.ExecutionImpl;

/**
 * A task, as the engine creates and stores it.
 */
public class TaskImpl implements Task, Assignable {

    private String id;
    private String name;
    private String description;
    private String assignee;
    private Date createTime;
    private Date duedate;
    private String executionId;
    private String formResourceName;
    private String activityName;
    private int priority;
    private Integer progress;
    private ExecutionImpl execution;
    private ExecutionImpl processInstance;
    private boolean signalling;
    private long executionDbid;

    /**
     * Creates a task under this one.
     */
    public TaskImpl createSubTask() {
        throw new UnsupportedOperationException("engine: see issue 9");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getDuedate() {
        return duedate;
    }

    public String getExecutionId() {
        return executionId;
    }

    public String getFormResourceName() {
        return formResourceName;
    }

    public void setFormResourceName(String formResourceName) {
        this.formResourceName = formResourceName;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getPriority() {
        return priority;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setExecution(ExecutionImpl execution) {
        this.execution = execution;
    }

    public void setProcessInstance(ExecutionImpl processInstance) {
        this.processInstance = processInstance;
    }

    /**
     * Whether completing the task signals its execution.
     */
    public void setSignalling(boolean signalling) {
        this.signalling = signalling;
    }

    public void setExecutionDbid(long executionDbid) {
        this.executionDbid = executionDbid;
    }
}
