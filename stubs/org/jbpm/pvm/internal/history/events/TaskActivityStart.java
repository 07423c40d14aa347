// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.history.events;

import org.jbpm.pvm.internal.env.EnvironmentImpl;
import org.jbpm.pvm.internal.history.HistoryEvent;
import org.jbpm.pvm.internal.history.HistoryTaskImpl;
import org.jbpm.pvm.internal.model.ExecutionImpl;
import org.jbpm.pvm.internal.task.TaskImpl;

/**
 * A task was created, so its history task starts (same id as the saved task).
 */
public class TaskActivityStart extends HistoryEvent {

    private TaskImpl task;

    public TaskActivityStart(TaskImpl task) {
        this.task = task;
    }

    protected void process(ExecutionImpl execution) {
        EnvironmentImpl.getCurrent().getSession().save(new HistoryTaskImpl(task, execution));
    }
}
