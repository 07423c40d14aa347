// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.history;

/**
 * A detail recorded in the history, such as a task comment.
 */
public interface HistoryDetail {
}
