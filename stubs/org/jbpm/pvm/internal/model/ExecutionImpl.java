// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.Session;
import org.jbpm.api.JbpmException;
import org.jbpm.api.ProcessInstance;
import org.jbpm.api.activity.ActivityBehaviour;
import org.jbpm.api.activity.ActivityExecution;
import org.jbpm.api.activity.ExternalActivityBehaviour;
import org.jbpm.api.listener.EventListener;
import org.jbpm.api.listener.EventListenerExecution;
import org.jbpm.api.task.AssignmentHandler;
import org.jbpm.pvm.internal.env.EnvironmentImpl;
import org.jbpm.pvm.internal.history.HistoryEvent;
import org.jbpm.pvm.internal.history.HistoryProcessInstanceImpl;
import org.jbpm.pvm.internal.history.HistoryTaskImpl;
import org.jbpm.pvm.internal.history.events.TaskActivityStart;
import org.jbpm.pvm.internal.jpdl.Expressions;
import org.jbpm.pvm.internal.repository.ProcessModels;
import org.jbpm.pvm.internal.task.TaskImpl;

/**
 * A process instance: one path of execution, so the root execution is the process instance and
 * its id (key.dbid) is the process instance id. It walks the parsed process: start goes on at
 * once, a task creates a task and waits, a state waits, a decision takes the transition its
 * expression or conditions choose, a custom activity runs its class (which waits, takes a
 * transition, or else goes on over the first one), an end ends the instance. Variables are kept
 * serialized in one column; an ended instance is deleted and lives on in the history.
 */
@Entity
@Table(name = "JBPM4_EXECUTION")
public class ExecutionImpl implements ActivityExecution, ProcessInstance, EventListenerExecution {

    private static final long serialVersionUID = 1L;

    public static final String STATE_ACTIVE = "active-root";
    public static final String STATE_SUSPENDED = "suspended";
    public static final String STATE_ENDED = "ended";

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "DBID_")
    private long dbid;

    @Column(name = "ID_")
    private String id;

    @Column(name = "PROCDEFID_")
    private String processDefinitionId;

    @Column(name = "ACTIVITYNAME_")
    private String activityName;

    @Column(name = "STATE_")
    private String state;

    /**
     * Variables are kept as one serialized map in this column, so every value must be
     * Serializable. jBPM itself keeps each variable as a typed row of its own in a separate
     * variable table.
     */
    @Column(name = "VARIABLES_")
    private byte[] variableBytes;

    @Transient
    private Map<String, Object> variables;

    @Transient
    private boolean waiting;

    @Transient
    private int moves;

    public ExecutionImpl() {
    }

    public ExecutionImpl(String processDefinitionId) {
        this.processDefinitionId = processDefinitionId;
        this.state = STATE_ACTIVE;
    }

    /**
     * Saves the new instance, records its history, and runs it from the start activity until it
     * waits or ends.
     */
    public void start(Map<String, ?> startVariables) {
        if (startVariables != null) {
            setVariables(startVariables);
        }
        Session session = session();
        session.save(this);
        ProcessModel model = getModel();
        id = model.getKey() + "." + dbid;
        session.save(new HistoryProcessInstanceImpl(id, processDefinitionId, model.getKey()));
        fire(model.getListeners().get("start"));
        enter(model.getStartActivity());
    }

    private void enter(ActivityImpl activity) {
        activityName = activity.getName();
        waiting = false;
        fire(activity.getListeners().get("start"));
        // Only start, task, decision, custom and end types act here. Any other type, such as
        // state, fork, join, java or sub-process, leaves the execution waiting on one path with no
        // child executions. jBPM actually runs forks, joins, java and sub-process activities.
        String type = activity.getType();
        if ("start".equals(type)) {
            proceed(activity);
        } else if ("task".equals(type)) {
            createTask(activity);
        } else if ("decision".equals(type)) {
            take(decide(activity));
        } else if ("custom".equals(type)) {
            int before = moves;
            ActivityBehaviour behaviour = (ActivityBehaviour) activity.getWire().newInstance();
            try {
                behaviour.execute(this);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new JbpmException(activity.getName() + ": " + e.getMessage(), e);
            }
            if (!waiting && moves == before && !STATE_ENDED.equals(state)) {
                proceed(activity);
            }
        } else if (type.startsWith("end")) {
            end("end".equals(type) ? STATE_ENDED : type.substring(4));
        }
        // a state waits for a signal
    }

    private void proceed(ActivityImpl activity) {
        Transition transition = activity.getDefaultOutgoingTransition();
        if (transition == null) {
            end(STATE_ENDED);
        } else {
            take(transition);
        }
    }

    private Transition decide(ActivityImpl decision) {
        String expr = decision.getAttribute("expr");
        if (expr != null) {
            Object outcome = Expressions.evaluate(expr, this);
            Transition transition = decision.findOutgoingTransition(outcome == null ? null : String.valueOf(outcome));
            if (transition == null) {
                throw new JbpmException("decision " + decision.getName() + " has no transition " + outcome);
            }
            return transition;
        }
        Transition otherwise = null;
        for (TransitionImpl transition : decision.getTransitions()) {
            if (transition.getCondition() == null) {
                if (otherwise == null) {
                    otherwise = transition;
                }
            } else if (Boolean.TRUE.equals(Expressions.evaluate(transition.getCondition(), this))) {
                return transition;
            }
        }
        if (otherwise == null) {
            throw new JbpmException("no condition of decision " + decision.getName() + " holds");
        }
        return otherwise;
    }

    private void createTask(ActivityImpl activity) {
        // The task gets only its name, description, form and assignee. Unlike jBPM, this stub
        // ignores candidate-users, candidate-groups, swimlanes and due dates given on a jPDL task.
        TaskImpl task = new TaskImpl();
        task.setName(activity.getName());
        task.setDescription(activity.getAttribute("description"));
        task.setCreateTime(new Date());
        task.setExecution(this);
        task.setProcessInstance(this);
        task.setExecutionDbid(dbid);
        task.setFormResourceName(activity.getAttribute("form"));
        task.setSignalling(true);
        Object assignee = Expressions.evaluate(activity.getAttribute("assignee"), this);
        task.setAssignee(assignee == null ? null : String.valueOf(assignee));
        if (activity.getWire() != null) {
            try {
                ((AssignmentHandler) activity.getWire().newInstance()).assign(task, this);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new JbpmException("assignment of " + activity.getName() + ": " + e.getMessage(), e);
            }
        }
        session().save(task);
        HistoryEvent.fire(new TaskActivityStart(task), this);
    }

    /**
     * Leaves the current activity over the given transition.
     */
    public void take(Transition transition) {
        checkActive();
        ActivityImpl current = getActivity();
        if (current != null) {
            fire(current.getListeners().get("end"));
        }
        // Only the activity end listeners run on the way out. Event listeners declared inside a
        // transition are not fired on take here, unlike jBPM.
        moves++;
        enter(transition.getDestination());
    }

    /**
     * A signal from outside: a custom activity's class handles it; elsewhere the execution goes on
     * over the transition of that name (the first one when the name is null).
     */
    public void signal(String signalName, Map<String, ?> parameters) {
        checkActive();
        ActivityImpl activity = getActivity();
        if ("custom".equals(activity.getType())) {
            Object behaviour = activity.getWire().newInstance();
            if (!(behaviour instanceof ExternalActivityBehaviour)) {
                throw new JbpmException(activity.getName() + " does not take signals");
            }
            waiting = false;
            try {
                ((ExternalActivityBehaviour) behaviour).signal(this, signalName, parameters);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new JbpmException(activity.getName() + ": " + e.getMessage(), e);
            }
            return;
        }
        Transition transition = signalName == null ? activity.getDefaultOutgoingTransition()
                : activity.findOutgoingTransition(signalName);
        if (transition == null && signalName != null) {
            throw new JbpmException(activity.getName() + " has no transition " + signalName);
        }
        if (transition == null) {
            end(STATE_ENDED);
        } else {
            take(transition);
        }
    }

    /**
     * Ends the instance: the process's end listeners run, its open tasks go, its history gets the
     * end state and time, and the execution row is deleted.
     */
    public void end(String endState) {
        if (STATE_ENDED.equals(state)) {
            return;
        }
        fire(getModel().getListeners().get("end"));
        Session session = session();
        @SuppressWarnings("unchecked")
        List<TaskImpl> tasks = session.createQuery("from " + TaskImpl.class.getName() + " t where t.executionId = ?")
                .setString(0, id).list();
        for (TaskImpl task : tasks) {
            HistoryTaskImpl historyTask = (HistoryTaskImpl) session.get(HistoryTaskImpl.class, task.getDbid());
            if (historyTask != null) {
                historyTask.end(null, "obsolete");
            }
            session.delete(task);
        }
        HistoryProcessInstanceImpl history = HistoryProcessInstanceImpl.find(session, id);
        if (history != null) {
            history.end(endState, activityName);
        }
        state = STATE_ENDED;
        session.delete(this);
    }

    public void checkActive() {
        if (STATE_SUSPENDED.equals(state)) {
            throw new JbpmException("process instance " + id + " is suspended");
        }
        if (STATE_ENDED.equals(state)) {
            throw new JbpmException("process instance " + id + " has ended");
        }
    }

    private void fire(List<Wire> listeners) {
        if (listeners == null) {
            return;
        }
        for (Wire wire : listeners) {
            try {
                ((EventListener) wire.newInstance()).notify(this);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new JbpmException("event listener: " + e.getMessage(), e);
            }
        }
    }

    private static Session session() {
        return EnvironmentImpl.getCurrent().getSession();
    }

    public ProcessModel getModel() {
        return ProcessModels.get(session(), processDefinitionId);
    }

    public long getDbid() {
        return dbid;
    }

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getProcessDefinitionId() {
        return processDefinitionId;
    }

    public ExecutionImpl getProcessInstance() {
        return this;
    }

    public ActivityImpl getActivity() {
        return activityName == null ? null : getModel().getActivity(activityName);
    }

    public String getActivityName() {
        return activityName;
    }

    public Object getVariable(String key) {
        return variables().get(key);
    }

    public Map<String, Object> getVariables() {
        return new HashMap<String, Object>(variables());
    }

    public void setVariables(Map<String, ?> values) {
        variables().putAll(values);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(variables);
            out.close();
            variableBytes = bytes.toByteArray();
        } catch (Exception e) {
            throw new JbpmException("cannot keep the variables: " + e.getMessage(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> variables() {
        if (variables == null) {
            variables = new HashMap<String, Object>();
            if (variableBytes != null) {
                try {
                    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(variableBytes));
                    variables = (Map<String, Object>) in.readObject();
                    in.close();
                } catch (Exception e) {
                    throw new JbpmException("cannot read the variables: " + e.getMessage(), e);
                }
            }
        }
        return variables;
    }

    public void waitForSignal() {
        waiting = true;
    }
}
