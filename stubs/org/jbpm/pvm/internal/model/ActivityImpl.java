// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.pvm.internal.model;

import java.util.List;

/**
 * An activity of a process definition.
 */
public class ActivityImpl implements Activity {

    private List<Transition> outgoingTransitions;

    public List<? extends Transition> getOutgoingTransitions() {
        return outgoingTransitions;
    }

    public Transition findOutgoingTransition(String transitionName) {
        throw new UnsupportedOperationException("engine: see issue 9");
    }
}
