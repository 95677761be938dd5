/*
 * Stand-in for the outside timing library's task type, absent from this
 * build: a piece of an animation that lasts a given time and paints itself
 * at any moment of that time. A TimeTracker plays it.
 */
package com.jgoodies.timing.tasks;

import java.awt.Graphics2D;

public abstract class Task {

    /** Returns how long this task lasts, in milliseconds. */
    abstract long duration();

    /**
     * Paints this task at the given time, counted from its start,
     * onto an area of the given size.
     */
    abstract void paint(Graphics2D g, long time, int width, int height);

}
