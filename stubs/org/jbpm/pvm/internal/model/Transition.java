// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.model;

/**
 * A transition leaving an activity.
 */
public interface Transition {

    String getName();

    ActivityImpl getDestination();
}
