// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jbpm.api.model.ActivityCoordinates;

/**
 * An activity of a parsed process: its jPDL element name as type (start, task, state, decision,
 * custom, end...), its attributes, its coordinates, its transitions in file order, the object it
 * wires (the custom class or the task's assignment handler) and its event listeners.
 */
public class ActivityImpl implements Activity {

    private final String name;
    private final String type;
    private final Map<String, String> attributes;
    private final ActivityCoordinates coordinates;
    private final List<TransitionImpl> outgoingTransitions = new ArrayList<TransitionImpl>();
    private final Map<String, List<Wire>> listeners = new HashMap<String, List<Wire>>();
    private Wire wire;

    public ActivityImpl(String name, String type, Map<String, String> attributes, ActivityCoordinates coordinates) {
        this.name = name;
        this.type = type;
        this.attributes = attributes;
        this.coordinates = coordinates;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getAttribute(String attributeName) {
        return attributes.get(attributeName);
    }

    public ActivityCoordinates getCoordinates() {
        return coordinates;
    }

    public List<? extends Transition> getOutgoingTransitions() {
        return outgoingTransitions;
    }

    public List<TransitionImpl> getTransitions() {
        return outgoingTransitions;
    }

    public Transition findOutgoingTransition(String transitionName) {
        for (TransitionImpl transition : outgoingTransitions) {
            if (transitionName == null ? transition.getName() == null : transitionName.equals(transition.getName())) {
                return transition;
            }
        }
        return null;
    }

    /**
     * The first outgoing transition, or null.
     */
    public Transition getDefaultOutgoingTransition() {
        return outgoingTransitions.isEmpty() ? null : outgoingTransitions.get(0);
    }

    public Wire getWire() {
        return wire;
    }

    public void setWire(Wire wire) {
        this.wire = wire;
    }

    public Map<String, List<Wire>> getListeners() {
        return listeners;
    }
}
