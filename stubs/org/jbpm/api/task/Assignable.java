// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.task;

/**
 * Something that can be given an assignee.
 */
public interface Assignable {

    void setAssignee(String userId);
}
