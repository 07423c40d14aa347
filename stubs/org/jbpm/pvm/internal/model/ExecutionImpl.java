// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.pvm.internal.model;

import org.jbpm.api.ProcessInstance;
import org.jbpm.api.activity.ActivityExecution;

/**
 * An execution of a process; the root execution is the process instance.
 */
public class ExecutionImpl implements ActivityExecution, ProcessInstance {

    private long dbid;
    private String id;
    private String state;
    private String processDefinitionId;
    private ExecutionImpl processInstance;
    private ActivityImpl activity;
    private String activityName;

    public long getDbid() {
        return dbid;
    }

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getProcessDefinitionId() {
        return processDefinitionId;
    }

    public ExecutionImpl getProcessInstance() {
        return processInstance;
    }

    public ActivityImpl getActivity() {
        return activity;
    }

    public String getActivityName() {
        return activityName;
    }

    public Object getVariable(String key) {
        throw new UnsupportedOperationException("engine: see issue 9");
    }

    public void waitForSignal() {
        throw new UnsupportedOperationException("engine: see issue 9");
    }

    /**
     * Leaves the current activity over the given transition.
     */
    public void take(Transition transition) {
        throw new UnsupportedOperationException("engine: see issue 9");
    }
}
