// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api;

import org.jbpm.api.history.HistoryDetailQuery;
import org.jbpm.api.history.HistoryProcessInstanceQuery;
import org.jbpm.api.history.HistoryTaskQuery;

/**
 * Queries over the history of tasks, process instances and task details.
 */
public interface HistoryService {

    HistoryTaskQuery createHistoryTaskQuery();

    HistoryProcessInstanceQuery createHistoryProcessInstanceQuery();

    HistoryDetailQuery createHistoryDetailQuery();
}
