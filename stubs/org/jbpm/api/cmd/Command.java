// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.cmd;

import java.io.Serializable;

/**
 * Work run by ProcessEngine.execute inside the engine's environment.
 */
public interface Command<T> extends Serializable {

    T execute(Environment environment) throws Exception;
}
