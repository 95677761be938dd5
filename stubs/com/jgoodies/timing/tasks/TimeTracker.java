/*
 * Stand-in for the outside timing library's player component: plays a
 * Task on a javax.swing.Timer, started by start() or when the component
 * its listener observes is shown. It counts the time only while shown, paints the task at that time and a bar for the progress
 * through it; when told to repeat, it starts the task over at its end.
 */
package com.jgoodies.timing.tasks;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.Timer;

public class TimeTracker extends JComponent {

    private static final int TICK = 20;
    private static final int BAR_HEIGHT = 3;

    private final Task task;
    private final boolean repeat;
    private final Timer timer = new Timer(TICK, e -> tick());
    private final ComponentListener listener = new VisibilityHandler();

    private long elapsed;
    private long lastTick;

    public TimeTracker(Task task, boolean repeat) {
        this.task = task;
        this.repeat = repeat;
    }

    /** Starts counting and painting; the time counts while this is shown. */
    public void start() {
        lastTick = System.currentTimeMillis();
        timer.start();
    }

    /** Returns the time this tracker has counted, in milliseconds. */
    public long getElapsedTime() {
        return elapsed;
    }

    /** Sets the counted time, e.g. one saved in an earlier session. */
    public void setElapsedTime(long millis) {
        elapsed = millis;
        repaint();
    }

    /** Returns a listener that pauses this tracker while the observed component is hidden. */
    public ComponentListener getListener() {
        return listener;
    }

    private void tick() {
        long now = System.currentTimeMillis();
        if (isShowing())
            elapsed += now - lastTick;
        lastTick = now;
        if (!repeat && elapsed >= task.duration())
            timer.stop();
        repaint();
    }

    private long taskTime() {
        long duration = task.duration();
        if (duration <= 0)
            return 0;
        return repeat ? elapsed % duration : Math.min(elapsed, duration);
    }

    protected void paintComponent(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, width, height);
        }
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setColor(getForeground());
        g2.setFont(getFont());
        long time = taskTime();
        task.paint(g2, time, width, height - BAR_HEIGHT);
        g2.dispose();

        long duration = task.duration();
        double share = duration > 0 ? (double) time / duration : 1;
        Graphics2D bar = (Graphics2D) g.create();
        bar.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        bar.setColor(getForeground());
        bar.fill(new Rectangle2D.Double(0, height - BAR_HEIGHT, width * share, BAR_HEIGHT));
        bar.dispose();
    }

    /** Plays the task while the observed component is shown (a caller may rely on that alone to start it). */
    private final class VisibilityHandler extends ComponentAdapter {

        public void componentShown(ComponentEvent e) {
            start();
        }

        public void componentHidden(ComponentEvent e) {
            timer.stop();
        }
    }

}
