// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.history;

import java.util.Date;

/**
 * The history record of a task; the outcome is null while the task is open.
 */
public interface HistoryTask {

    String getId();

    String getExecutionId();

    String getAssignee();

    Date getCreateTime();

    Date getEndTime();

    long getDuration();

    String getState();

    String getOutcome();
}
