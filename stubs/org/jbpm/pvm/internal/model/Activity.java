// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.pvm.internal.model;

import java.util.List;

/**
 * An activity of a process definition with its outgoing transitions.
 */
public interface Activity {

    List<? extends Transition> getOutgoingTransitions();

    Transition findOutgoingTransition(String transitionName);
}
