// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api;

/**
 * A deployed set of process resources.
 */
public interface Deployment {

    /**
     * "active" or "suspended".
     */
    String getState();
}
