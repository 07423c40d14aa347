// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.pvm.internal.env;

import org.jbpm.api.cmd.Environment;

/**
 * The engine's environment for the command or activity running on this thread.
 */
public class EnvironmentImpl implements Environment {

    /**
     * Looks the object up in the environment bound to the current thread.
     */
    public static <T> T getFromCurrent(Class<T> type) {
        throw new UnsupportedOperationException("engine: see issue 9");
    }

    public <T> T get(Class<T> type) {
        throw new UnsupportedOperationException("engine: see issue 9");
    }
}
