// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.listener;

import java.io.Serializable;

/**
 * Called when the process event it listens to happens.
 */
public interface EventListener extends Serializable {

    void notify(EventListenerExecution execution) throws Exception;
}
