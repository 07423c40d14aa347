// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.pvm.internal.model;

/**
 * A transition leaving an activity.
 */
public interface Transition {
}
