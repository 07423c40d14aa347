// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.session;

import org.jbpm.pvm.internal.task.TaskImpl;

/**
 * The engine's persistence session; it also saves application entities.
 */
public interface DbSession {

    /**
     * A new open task, not yet saved.
     */
    TaskImpl createTask();

    void save(Object entity);
}
