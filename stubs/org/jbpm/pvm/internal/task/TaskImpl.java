// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.task;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.jbpm.api.task.Assignable;
import org.jbpm.api.task.Task;
import org.jbpm.pvm.internal.model.ExecutionImpl;

/**
 * An open task, as the engine creates and stores it; its id is its database id. A task of a task
 * activity signals its execution when it is completed; a task made by user code (a countersign's
 * main task and its subtasks) need not. A subtask points to its super task.
 */
@Entity
@Table(name = "JBPM4_TASK")
public class TaskImpl implements Task, Assignable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "DBID_")
    private long dbid;

    @Column(name = "NAME_")
    private String name;

    @Column(name = "DESCR_")
    private String description;

    @Column(name = "ASSIGNEE_")
    private String assignee;

    @Column(name = "CREATE_")
    private Date createTime;

    @Column(name = "DUEDATE_")
    private Date duedate;

    @Column(name = "PRIORITY_")
    private int priority;

    @Column(name = "PROGRESS_")
    private Integer progress;

    @Column(name = "FORM_")
    private String formResourceName;

    @Column(name = "ACTIVITY_NAME_")
    private String activityName;

    @Column(name = "SIGNALLING_")
    private boolean signalling = true;

    @Column(name = "EXECUTION_ID_")
    private String executionId;

    @Column(name = "EXECUTION_")
    private Long executionDbid;

    @Column(name = "PROCINST_ID_")
    private String processInstanceId;

    @Column(name = "PROCDEFID_")
    private String processDefinitionId;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SUPERTASK_")
    private TaskImpl superTask;

    /**
     * Creates a task under this one (not yet saved).
     */
    public TaskImpl createSubTask() {
        TaskImpl subTask = new TaskImpl();
        subTask.superTask = this;
        subTask.createTime = new Date();
        subTask.activityName = activityName;
        subTask.processDefinitionId = processDefinitionId;
        return subTask;
    }

    public long getDbid() {
        return dbid;
    }

    public String getId() {
        return dbid == 0 ? null : String.valueOf(dbid);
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

    public void setDescription(String description) {
        this.description = description;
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

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getDuedate() {
        return duedate;
    }

    public String getExecutionId() {
        return executionId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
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

    public TaskImpl getSuperTask() {
        return superTask;
    }

    /**
     * The task belongs to the execution: it takes the execution's id, activity and process
     * definition.
     */
    public void setExecution(ExecutionImpl execution) {
        this.executionId = execution.getId();
        this.executionDbid = execution.getDbid();
        this.activityName = execution.getActivityName();
        this.processDefinitionId = execution.getProcessDefinitionId();
    }

    public void setProcessInstance(ExecutionImpl processInstance) {
        this.processInstanceId = processInstance.getId();
    }

    public boolean isSignalling() {
        return signalling;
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
