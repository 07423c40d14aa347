// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.history;

import java.util.List;

/**
 * Query over history process instances.
 */
public interface HistoryProcessInstanceQuery {

    HistoryProcessInstanceQuery processDefinitionId(String processDefinitionId);

    HistoryProcessInstanceQuery processInstanceId(String processInstanceId);

    /**
     * For example "ended".
     */
    HistoryProcessInstanceQuery state(String state);

    /**
     * (-1, 0) means no paging.
     */
    HistoryProcessInstanceQuery page(int firstResult, int maxResults);

    HistoryProcessInstance uniqueResult();

    List<HistoryProcessInstance> list();
}
