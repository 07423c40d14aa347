// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.cmd;

/**
 * The objects a command can reach while it runs, looked up by type.
 */
public interface Environment {

    <T> T get(Class<T> type);
}
