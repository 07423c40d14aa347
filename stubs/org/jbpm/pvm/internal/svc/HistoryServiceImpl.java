// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.svc;

import org.jbpm.api.HistoryService;
import org.jbpm.api.ProcessEngine;
import org.jbpm.api.history.HistoryDetailQuery;
import org.jbpm.api.history.HistoryProcessInstanceQuery;
import org.jbpm.api.history.HistoryTaskQuery;
import org.jbpm.pvm.internal.query.Queries;

/**
 * Queries over the history of tasks, process instances and task comments.
 */
public class HistoryServiceImpl implements HistoryService {

    private final ProcessEngine processEngine;

    public HistoryServiceImpl(ProcessEngine processEngine) {
        this.processEngine = processEngine;
    }

    public HistoryTaskQuery createHistoryTaskQuery() {
        return new Queries.HistoryTasks(processEngine);
    }

    public HistoryProcessInstanceQuery createHistoryProcessInstanceQuery() {
        return new Queries.HistoryProcessInstances(processEngine);
    }

    public HistoryDetailQuery createHistoryDetailQuery() {
        return new Queries.HistoryDetails(processEngine);
    }
}
