/*
 * Stand-in for the outside timing library's jitter: for the given number
 * of one-second cycles it shifts what the tasks added after it paint by a
 * random offset of up to variance times four pixels.
 */
package com.jgoodies.timing.tasks;

import java.awt.Graphics2D;
import java.util.Random;

public final class JitterTask extends Task {

    private static final long CYCLE = 1000;
    private static final long FRAME = 40;

    private final int cycles;
    private final float variance;

    public JitterTask(int cycles, float variance) {
        this.cycles = cycles;
        this.variance = variance;
    }

    long duration() {
        return cycles * CYCLE;
    }

    void paint(Graphics2D g, long time, int width, int height) {
        Random random = new Random(time / FRAME);
        float reach = variance * 4;
        g.translate(Math.round((random.nextFloat() * 2 - 1) * reach),
                Math.round((random.nextFloat() * 2 - 1) * reach));
    }

}
