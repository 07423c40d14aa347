// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.svc;

import java.util.Map;

import org.hibernate.Session;
import org.jbpm.api.Execution;
import org.jbpm.api.ExecutionService;
import org.jbpm.api.JbpmException;
import org.jbpm.api.ProcessEngine;
import org.jbpm.api.ProcessInstance;
import org.jbpm.api.ProcessInstanceQuery;
import org.jbpm.api.cmd.Command;
import org.jbpm.api.cmd.Environment;
import org.jbpm.pvm.internal.env.EnvironmentImpl;
import org.jbpm.pvm.internal.history.HistoryProcessInstanceImpl;
import org.jbpm.pvm.internal.model.ExecutionImpl;
import org.jbpm.pvm.internal.query.Queries;
import org.jbpm.pvm.internal.repository.ProcessDefinitionImpl;
import org.jbpm.pvm.internal.repository.RepositoryServiceImpl;

/**
 * Starting process instances by definition id, finding, signalling, ending and deleting them.
 */
public class ExecutionServiceImpl implements ExecutionService {

    private final ProcessEngine processEngine;

    public ExecutionServiceImpl(ProcessEngine processEngine) {
        this.processEngine = processEngine;
    }

    public ProcessInstance startProcessInstanceById(final String processDefinitionId, final Map<String, ?> variables) {
        return processEngine.execute(new Command<ProcessInstance>() {
            private static final long serialVersionUID = 1L;

            public ProcessInstance execute(Environment environment) {
                ProcessDefinitionImpl definition = RepositoryServiceImpl.findDefinition(session(environment),
                        processDefinitionId);
                if (definition == null) {
                    throw new JbpmException("no process definition " + processDefinitionId);
                }
                if (definition.isSuspended()) {
                    throw new JbpmException("process definition " + processDefinitionId + " is suspended");
                }
                ExecutionImpl execution = new ExecutionImpl(processDefinitionId);
                execution.start(variables);
                return execution;
            }
        });
    }

    public Execution findExecutionById(final String executionId) {
        return processEngine.execute(new Command<Execution>() {
            private static final long serialVersionUID = 1L;

            public Execution execute(Environment environment) {
                return find(session(environment), executionId);
            }
        });
    }

    public ProcessInstance findProcessInstanceById(String processInstanceId) {
        return (ProcessInstance) findExecutionById(processInstanceId);
    }

    public ProcessInstanceQuery createProcessInstanceQuery() {
        return new Queries.ProcessInstances(processEngine);
    }

    public void signalExecutionById(final String executionId, final Map<String, ?> parameters) {
        processEngine.execute(new Command<Object>() {
            private static final long serialVersionUID = 1L;

            public Object execute(Environment environment) {
                existing(session(environment), executionId).signal(null, parameters);
                return null;
            }
        });
    }

    public void endProcessInstance(final String processInstanceId, final String state) {
        processEngine.execute(new Command<Object>() {
            private static final long serialVersionUID = 1L;

            public Object execute(Environment environment) {
                existing(session(environment), processInstanceId).end(state);
                return null;
            }
        });
    }

    /**
     * Deletes the instance and its tasks; its history stays, marked "deleted".
     */
    public void deleteProcessInstance(final String processInstanceId) {
        delete(processInstanceId, false);
    }

    public void deleteProcessInstanceCascade(String processInstanceId) {
        delete(processInstanceId, true);
    }

    private void delete(final String processInstanceId, final boolean cascade) {
        processEngine.execute(new Command<Object>() {
            private static final long serialVersionUID = 1L;

            public Object execute(Environment environment) {
                Session session = session(environment);
                existing(session, processInstanceId);
                if (!cascade) {
                    HistoryProcessInstanceImpl history = HistoryProcessInstanceImpl.find(session, processInstanceId);
                    if (history != null) {
                        history.end("deleted", null);
                    }
                }
                RepositoryServiceImpl.deleteInstance(session, processInstanceId, cascade);
                return null;
            }
        });
    }

    static Session session(Environment environment) {
        return ((EnvironmentImpl) environment).getSession();
    }

    static ExecutionImpl find(Session session, String executionId) {
        if (executionId == null) {
            return null;
        }
        return (ExecutionImpl) session.createQuery("from " + ExecutionImpl.class.getName() + " e where e.id = ?")
                .setString(0, executionId).uniqueResult();
    }

    static ExecutionImpl existing(Session session, String executionId) {
        ExecutionImpl execution = find(session, executionId);
        if (execution == null) {
            throw new JbpmException("no execution " + executionId);
        }
        return execution;
    }
}
