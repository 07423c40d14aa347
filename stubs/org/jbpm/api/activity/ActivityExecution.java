// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.activity;

import org.jbpm.api.model.OpenExecution;

/**
 * The execution handed to an activity's behaviour.
 */
public interface ActivityExecution extends OpenExecution {

    String getActivityName();

    /**
     * Keeps the execution in the current activity until it is signalled.
     */
    void waitForSignal();
}
