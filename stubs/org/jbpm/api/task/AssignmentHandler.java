// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.task;

import java.io.Serializable;

import org.jbpm.api.model.OpenExecution;

/**
 * Chooses the assignee of a task when the task is created.
 */
public interface AssignmentHandler extends Serializable {

    void assign(Assignable assignable, OpenExecution execution) throws Exception;
}
