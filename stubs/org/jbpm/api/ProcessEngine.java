// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api;

import org.jbpm.api.cmd.Command;

/**
 * The workflow engine: hands out its services and runs commands.
 */
public interface ProcessEngine {

    RepositoryService getRepositoryService();

    ExecutionService getExecutionService();

    TaskService getTaskService();

    HistoryService getHistoryService();

    /**
     * Runs the command inside the engine's environment and returns what it returns.
     */
    <T> T execute(Command<T> command);
}
