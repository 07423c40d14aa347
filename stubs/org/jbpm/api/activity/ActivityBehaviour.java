// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.activity;

import java.io.Serializable;

/**
 * The behaviour of a custom activity, run when an execution arrives.
 */
public interface ActivityBehaviour extends Serializable {

    void execute(ActivityExecution execution) throws Exception;
}
