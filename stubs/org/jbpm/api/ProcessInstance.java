// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api;

/**
 * The root execution of a process; its id is the process instance id.
 */
public interface ProcessInstance extends Execution {
}
