// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.listener;

import org.jbpm.api.model.OpenExecution;

/**
 * The execution handed to an event listener.
 */
public interface EventListenerExecution extends OpenExecution {
}
