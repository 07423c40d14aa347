// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.model;

import java.util.List;

/**
 * An activity of a process definition with its outgoing transitions.
 */
public interface Activity {

    List<? extends Transition> getOutgoingTransitions();

    /**
     * The outgoing transition of that name, or null.
     */
    Transition findOutgoingTransition(String transitionName);
}
