/*
 * Stand-in for the outside timing library's pause: a task that shows
 * nothing for the given time.
 */
package com.jgoodies.timing.tasks;

import java.awt.Graphics2D;

public final class DelayStep extends Task {

    private final long millis;

    public DelayStep(long millis) {
        this.millis = millis;
    }

    long duration() {
        return millis;
    }

    void paint(Graphics2D g, long time, int width, int height) {
        // A pause shows nothing.
    }

}
