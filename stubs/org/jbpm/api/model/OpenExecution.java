// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.model;

/**
 * An execution as seen by user code: reads process variables.
 */
public interface OpenExecution {

    Object getVariable(String key);
}
