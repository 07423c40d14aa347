// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.model;

/**
 * A jPDL transition: its name (the outcome a task is completed with), its destination and, in a
 * decision, its condition (an expression such as #{RESULT == 'PASS'}).
 */
public class TransitionImpl implements Transition {

    private final String name;
    private final String destinationName;
    private final String condition;
    private ActivityImpl destination;

    public TransitionImpl(String name, String destinationName, String condition) {
        this.name = name;
        this.destinationName = destinationName;
        this.condition = condition;
    }

    public String getName() {
        return name;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getCondition() {
        return condition;
    }

    public ActivityImpl getDestination() {
        return destination;
    }

    void setDestination(ActivityImpl destination) {
        this.destination = destination;
    }
}
