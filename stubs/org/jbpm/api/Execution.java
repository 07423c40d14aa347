// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api;

/**
 * A path of execution in a process instance.
 */
public interface Execution {

    String getId();

    Execution getProcessInstance();

    String getProcessDefinitionId();

    /**
     * For example "suspended".
     */
    String getState();
}
