// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.history;

import java.util.Date;

/**
 * The history record of a process instance.
 */
public interface HistoryProcessInstance {

    String getProcessInstanceId();

    String getProcessDefinitionId();

    Date getStartTime();

    Date getEndTime();
}
