// Stand-in for the jBPM 4 engine, written from this project's callers.
package org.jbpm.pvm.internal.processengine;

import org.hibernate.SessionFactory;
import org.jbpm.api.ExecutionService;
import org.jbpm.api.HistoryService;
import org.jbpm.api.JbpmException;
import org.jbpm.api.ProcessEngine;
import org.jbpm.api.RepositoryService;
import org.jbpm.api.TaskService;
import org.jbpm.api.cmd.Command;
import org.jbpm.pvm.internal.env.EnvironmentImpl;
import org.jbpm.pvm.internal.repository.RepositoryServiceImpl;
import org.jbpm.pvm.internal.svc.ExecutionServiceImpl;
import org.jbpm.pvm.internal.svc.HistoryServiceImpl;
import org.jbpm.pvm.internal.svc.TaskServiceImpl;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The workflow engine (Spring bean processEngine), on the application's Hibernate SessionFactory
 * and transaction manager (set by name). Every service call is a command; the outermost command
 * runs in a transaction (joining the caller's, if any) with an environment bound to the thread
 * that hands out the engine, the transaction's Hibernate Session and a DbSession over it.
 */
public class ProcessEngineImpl implements ProcessEngine {

    private SessionFactory sessionFactory;
    private PlatformTransactionManager transactionManager;

    private final RepositoryService repositoryService = new RepositoryServiceImpl(this);
    private final ExecutionService executionService = new ExecutionServiceImpl(this);
    private final TaskService taskService = new TaskServiceImpl(this);
    private final HistoryService historyService = new HistoryServiceImpl(this);

    public <T> T execute(final Command<T> command) {
        EnvironmentImpl current = EnvironmentImpl.getCurrent();
        if (current != null) {
            return call(command, current);
        }
        return new TransactionTemplate(transactionManager).execute(new TransactionCallback<T>() {
            public T doInTransaction(TransactionStatus status) {
                EnvironmentImpl environment = new EnvironmentImpl(ProcessEngineImpl.this,
                        SessionFactoryUtils.getSession(sessionFactory, false));
                EnvironmentImpl.setCurrent(environment);
                try {
                    return call(command, environment);
                } finally {
                    EnvironmentImpl.setCurrent(null);
                }
            }
        });
    }

    private static <T> T call(Command<T> command, EnvironmentImpl environment) {
        try {
            return command.execute(environment);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new JbpmException(e.getMessage(), e);
        }
    }

    public RepositoryService getRepositoryService() {
        return repositoryService;
    }

    public ExecutionService getExecutionService() {
        return executionService;
    }

    public TaskService getTaskService() {
        return taskService;
    }

    public HistoryService getHistoryService() {
        return historyService;
    }

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    public void setTransactionManager(PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
    }
}
