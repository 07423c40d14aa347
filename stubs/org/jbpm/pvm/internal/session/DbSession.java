// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.pvm.internal.session;

import org.jbpm.pvm.internal.task.TaskImpl;

/**
 * The engine's persistence session; it also saves application entities.
 */
public interface DbSession {

    TaskImpl createTask();

    void save(Object entity);
}
