// Stand-in for the jBPM 4 API, written from this project's callers.
package org.jbpm.api.model;

/**
 * Where an activity is drawn on the process image, in pixels.
 */
public interface ActivityCoordinates {

    int getX();

    int getY();

    int getWidth();

    int getHeight();
}
