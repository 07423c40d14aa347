// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jbpm.api.task.Task;

/**
 * Tasks: lookup, completion, comments and deletion.
 */
public interface TaskService {

    Task getTask(String taskId);

    TaskQuery createTaskQuery();

    /**
     * Names of the outgoing transitions of the task's activity.
     */
    Set<String> getOutcomes(String taskId);

    void completeTask(String taskId);

    void completeTask(String taskId, String outcome);

    void completeTask(String taskId, String outcome, Map<String, ?> variables);

    void completeTask(String taskId, Map<String, ?> variables);

    void addTaskComment(String taskId, String message);

    void deleteTaskCascade(String taskId);

    List<Task> getSubTasks(String parentTaskId);
}
