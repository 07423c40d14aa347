// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api;

import java.util.List;

/**
 * Query over process definitions. Each call adds a condition; the same query may be listed and
 * counted more than once.
 */
public interface ProcessDefinitionQuery {

    ProcessDefinitionQuery processDefinitionId(String processDefinitionId);

    ProcessDefinitionQuery processDefinitionNameLike(String name);

    ProcessDefinitionQuery suspended();

    ProcessDefinitionQuery notSuspended();

    /**
     * (-1, 0) means no paging.
     */
    ProcessDefinitionQuery page(int firstResult, int maxResults);

    ProcessDefinition uniqueResult();

    List<ProcessDefinition> list();

    long count();
}
