// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.task;

import java.util.Date;

/**
 * A task of a process instance. The form resource name holds the jPDL form attribute.
 */
public interface Task {

    String getId();

    String getName();

    String getDescription();

    String getAssignee();

    Date getCreateTime();

    Date getDuedate();

    String getExecutionId();

    String getFormResourceName();

    String getActivityName();

    int getPriority();

    Integer getProgress();
}
