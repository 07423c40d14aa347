// Stand-in for the jBPM 4 engine internals, written from this project's callers.
package org.jbpm.pvm.internal.model;

import org.jbpm.api.model.ActivityCoordinates;

/**
 * The g="x,y,width,height" of a jPDL activity.
 */
public class ActivityCoordinatesImpl implements ActivityCoordinates {

    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public ActivityCoordinatesImpl(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
