// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.pvm.internal.history.events;

import org.jbpm.pvm.internal.history.HistoryEvent;
import org.jbpm.pvm.internal.task.TaskImpl;

/**
 * A task was created, so its history task starts.
 */
public class TaskActivityStart extends HistoryEvent {

    private TaskImpl task;

    public TaskActivityStart(TaskImpl task) {
        this.task = task;
    }
}
