// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.history;

import java.util.List;

/**
 * Query over history tasks.
 */
public interface HistoryTaskQuery {

    HistoryTaskQuery executionId(String executionId);

    HistoryTaskQuery assignee(String assignee);

    /**
     * (-1, 0) means no paging.
     */
    HistoryTaskQuery page(int firstResult, int maxResults);

    List<HistoryTask> list();
}
