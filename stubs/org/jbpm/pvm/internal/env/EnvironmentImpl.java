// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.env;

import org.hibernate.Session;
import org.jbpm.api.ProcessEngine;
import org.jbpm.api.cmd.Environment;
import org.jbpm.pvm.internal.session.DbSession;
import org.jbpm.pvm.internal.session.DbSessionImpl;

/**
 * The engine's environment for the command or activity running on this thread: the engine, the
 * application's Hibernate session and a DbSession over it. ProcessEngineImpl binds one for each
 * outermost command; nested commands use the same one.
 */
public class EnvironmentImpl implements Environment {

    private static final ThreadLocal<EnvironmentImpl> CURRENT = new ThreadLocal<EnvironmentImpl>();

    private final ProcessEngine processEngine;
    private final Session session;
    private final DbSession dbSession;

    public EnvironmentImpl(ProcessEngine processEngine, Session session) {
        this.processEngine = processEngine;
        this.session = session;
        this.dbSession = new DbSessionImpl(session);
    }

    public static EnvironmentImpl getCurrent() {
        return CURRENT.get();
    }

    public static void setCurrent(EnvironmentImpl environment) {
        if (environment == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(environment);
        }
    }

    /**
     * Looks the object up in the environment bound to the current thread; null outside a command.
     */
    public static <T> T getFromCurrent(Class<T> type) {
        EnvironmentImpl environment = CURRENT.get();
        return environment == null ? null : environment.get(type);
    }

    public <T> T get(Class<T> type) {
        if (type.isInstance(processEngine)) {
            return type.cast(processEngine);
        }
        if (type.isInstance(session)) {
            return type.cast(session);
        }
        if (type.isInstance(dbSession)) {
            return type.cast(dbSession);
        }
        return null;
    }

    public Session getSession() {
        return session;
    }
}
