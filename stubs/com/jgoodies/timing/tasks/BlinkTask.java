/*
 * Stand-in for the outside timing library's blink: flashes the tracker's
 * area the given number of times, at the given rate (blinks a second),
 * lit for the duty share of each blink.
 */
package com.jgoodies.timing.tasks;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;

public final class BlinkTask extends Task {

    private final int count;
    private final float rate;
    private final float duty;

    public BlinkTask(int count, float rate, float duty) {
        this.count = count;
        this.rate = rate;
        this.duty = duty;
    }

    long duration() {
        return Math.round(count * 1000 / rate);
    }

    void paint(Graphics2D g, long time, int width, int height) {
        float phase = time * rate / 1000f % 1f;
        if (phase >= duty)
            return;
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setComposite(AlphaComposite.SrcOver.derive(0.3f));
        g2.fillRect(0, 0, width, height);
        g2.dispose();
    }

}
