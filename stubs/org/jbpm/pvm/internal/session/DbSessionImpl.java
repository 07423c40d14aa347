// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.session;

import java.util.Date;

import org.hibernate.Session;
import org.jbpm.pvm.internal.task.TaskImpl;

/**
 * DbSession over the application's Hibernate session.
 */
public class DbSessionImpl implements DbSession {

    private final Session session;

    public DbSessionImpl(Session session) {
        this.session = session;
    }

    public TaskImpl createTask() {
        TaskImpl task = new TaskImpl();
        task.setCreateTime(new Date());
        return task;
    }

    public void save(Object entity) {
        session.save(entity);
    }
}
