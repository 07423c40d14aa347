// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.activity;

import java.util.Map;

/**
 * A custom activity that waits and is moved on by signals.
 */
public interface ExternalActivityBehaviour extends ActivityBehaviour {

    void signal(ActivityExecution execution, String signalName, Map<String, ?> parameters) throws Exception;
}
