// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.history;

import org.jbpm.pvm.internal.model.ExecutionImpl;

/**
 * Something that happened in an execution and goes into the history.
 */
public abstract class HistoryEvent {

    /**
     * Records the event for the execution.
     */
    public static void fire(HistoryEvent event, ExecutionImpl execution) {
        event.process(execution);
    }

    protected abstract void process(ExecutionImpl execution);
}
