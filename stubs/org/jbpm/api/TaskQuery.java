// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api;

import java.util.List;

import org.jbpm.api.task.Task;

/**
 * Query over open tasks.
 */
public interface TaskQuery {

    TaskQuery processInstanceId(String processInstanceId);

    TaskQuery processDefinitionId(String processDefinitionId);

    TaskQuery assignee(String assignee);

    Task uniqueResult();

    List<Task> list();
}
