// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.svc;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Session;
import org.jbpm.api.JbpmException;
import org.jbpm.api.ProcessEngine;
import org.jbpm.api.TaskQuery;
import org.jbpm.api.TaskService;
import org.jbpm.api.cmd.Command;
import org.jbpm.api.cmd.Environment;
import org.jbpm.api.task.Task;
import org.jbpm.pvm.internal.history.HistoryCommentImpl;
import org.jbpm.pvm.internal.history.HistoryTaskImpl;
import org.jbpm.pvm.internal.model.ActivityImpl;
import org.jbpm.pvm.internal.model.ExecutionImpl;
import org.jbpm.pvm.internal.model.Transition;
import org.jbpm.pvm.internal.query.Queries;
import org.jbpm.pvm.internal.repository.RepositoryServiceImpl;
import org.jbpm.pvm.internal.task.TaskImpl;

/**
 * Tasks. Completing one sets the given variables on its execution, ends its open subtasks, closes
 * its history task with the outcome, and, for a signalling task, moves the execution on over the
 * transition named by the outcome (without an outcome, the first transition).
 */
public class TaskServiceImpl implements TaskService {

    private final ProcessEngine processEngine;

    public TaskServiceImpl(ProcessEngine processEngine) {
        this.processEngine = processEngine;
    }

    public Task getTask(final String taskId) {
        return processEngine.execute(new Command<Task>() {
            private static final long serialVersionUID = 1L;

            public Task execute(Environment environment) {
                return find(ExecutionServiceImpl.session(environment), taskId);
            }
        });
    }

    public TaskQuery createTaskQuery() {
        return new Queries.Tasks(processEngine);
    }

    public Set<String> getOutcomes(final String taskId) {
        return processEngine.execute(new Command<Set<String>>() {
            private static final long serialVersionUID = 1L;

            public Set<String> execute(Environment environment) {
                Session session = ExecutionServiceImpl.session(environment);
                TaskImpl task = existing(session, taskId);
                Set<String> outcomes = new LinkedHashSet<String>();
                ExecutionImpl execution = ExecutionServiceImpl.find(session, task.getExecutionId());
                ActivityImpl activity = execution == null ? null : execution.getModel().getActivity(task.getActivityName());
                if (activity != null) {
                    for (Transition transition : activity.getOutgoingTransitions()) {
                        if (transition.getName() != null) {
                            outcomes.add(transition.getName());
                        }
                    }
                }
                return outcomes;
            }
        });
    }

    public void completeTask(String taskId) {
        complete(taskId, null, null);
    }

    public void completeTask(String taskId, String outcome) {
        complete(taskId, outcome, null);
    }

    public void completeTask(String taskId, String outcome, Map<String, ?> variables) {
        complete(taskId, outcome, variables);
    }

    public void completeTask(String taskId, Map<String, ?> variables) {
        complete(taskId, null, variables);
    }

    private void complete(final String taskId, final String outcome, final Map<String, ?> variables) {
        processEngine.execute(new Command<Object>() {
            private static final long serialVersionUID = 1L;

            public Object execute(Environment environment) {
                Session session = ExecutionServiceImpl.session(environment);
                TaskImpl task = existing(session, taskId);
                ExecutionImpl execution = ExecutionServiceImpl.find(session, task.getExecutionId());
                Transition transition = null;
                if (execution != null) {
                    execution.checkActive();
                    if (task.isSignalling()) {
                        ActivityImpl activity = execution.getActivity();
                        transition = outcome == null ? activity.getDefaultOutgoingTransition()
                                : activity.findOutgoingTransition(outcome);
                        if (transition == null && outcome != null) {
                            throw new JbpmException(activity.getName() + " has no transition " + outcome);
                        }
                    }
                    if (variables != null) {
                        execution.setVariables(variables);
                    }
                }
                for (TaskImpl subTask : subTasks(session, task.getDbid())) {
                    close(session, subTask, null, "obsolete");
                }
                close(session, task, outcome != null || transition == null ? outcome : transition.getName(), "completed");
                if (execution != null && task.isSignalling()) {
                    if (transition == null) {
                        execution.end(ExecutionImpl.STATE_ENDED);
                    } else {
                        execution.take(transition);
                    }
                }
                return null;
            }
        });
    }

    private static void close(Session session, TaskImpl task, String outcome, String state) {
        HistoryTaskImpl history = (HistoryTaskImpl) session.get(HistoryTaskImpl.class, task.getDbid());
        if (history != null) {
            history.end(outcome, state);
        }
        session.delete(task);
    }

    public void addTaskComment(final String taskId, final String message) {
        processEngine.execute(new Command<Object>() {
            private static final long serialVersionUID = 1L;

            public Object execute(Environment environment) {
                TaskImpl task = existing(ExecutionServiceImpl.session(environment), taskId);
                ExecutionServiceImpl.session(environment).save(new HistoryCommentImpl(taskId,
                        task.getExecutionId(), task.getAssignee(), message));
                return null;
            }
        });
    }

    /**
     * Deletes the task with its subtasks, their history tasks and comments.
     */
    public void deleteTaskCascade(final String taskId) {
        processEngine.execute(new Command<Object>() {
            private static final long serialVersionUID = 1L;

            public Object execute(Environment environment) {
                Session session = ExecutionServiceImpl.session(environment);
                TaskImpl task = existing(session, taskId);
                for (TaskImpl subTask : subTasks(session, task.getDbid())) {
                    delete(session, subTask);
                }
                delete(session, task);
                return null;
            }
        });
    }

    private static void delete(Session session, TaskImpl task) {
        RepositoryServiceImpl.delete(session, "from " + HistoryCommentImpl.class.getName() + " c where c.taskId = ?",
                task.getId());
        Object history = session.get(HistoryTaskImpl.class, task.getDbid());
        if (history != null) {
            session.delete(history);
        }
        session.delete(task);
    }

    public List<Task> getSubTasks(final String parentTaskId) {
        return processEngine.execute(new Command<List<Task>>() {
            private static final long serialVersionUID = 1L;

            @SuppressWarnings({ "unchecked", "rawtypes" })
            public List<Task> execute(Environment environment) {
                return (List) subTasks(ExecutionServiceImpl.session(environment), Queries.dbid(parentTaskId));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static List<TaskImpl> subTasks(Session session, Long parentDbid) {
        return session.createQuery("from " + TaskImpl.class.getName() + " t where t.superTask.dbid = ? order by t.dbid")
                .setParameter(0, parentDbid).list();
    }

    private static TaskImpl find(Session session, String taskId) {
        Long dbid = Queries.dbid(taskId);
        return dbid == null ? null : (TaskImpl) session.get(TaskImpl.class, dbid);
    }

    private static TaskImpl existing(Session session, String taskId) {
        TaskImpl task = find(session, taskId);
        if (task == null) {
            throw new JbpmException("no task " + taskId);
        }
        return task;
    }
}
