// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.history;

import java.util.List;

/**
 * Query over history details, such as the comments added to a task.
 */
public interface HistoryDetailQuery {

    HistoryDetailQuery taskId(String taskId);

    List<HistoryDetail> list();
}
