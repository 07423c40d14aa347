// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api;

import java.util.List;

/**
 * Query over running process instances.
 */
public interface ProcessInstanceQuery {

    ProcessInstanceQuery processDefinitionId(String processDefinitionId);

    /**
     * (-1, 0) means no paging.
     */
    ProcessInstanceQuery page(int firstResult, int maxResults);

    List<ProcessInstance> list();
}
