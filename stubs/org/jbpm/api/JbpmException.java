// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api;

/**
 * What the engine throws when a call cannot be carried out (unknown id, suspended deployment,
 * no such transition, a process file that does not parse...).
 */
public class JbpmException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public JbpmException(String message) {
        super(message);
    }

    public JbpmException(String message, Throwable cause) {
        super(message, cause);
    }
}
