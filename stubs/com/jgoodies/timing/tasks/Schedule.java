/*
 * Stand-in for the outside timing library's schedule: plays the added
 * tasks side by side, each from its own start time, and builds text
 * scripts. A script row holds the text, its font size, how long it shows
 * (ms) and, in the remaining columns, style values this stand-in doesn't
 * use. A column that is empty or not a number takes a default.
 */
package com.jgoodies.timing.tasks;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public final class Schedule extends Task {

    private static final long DEFAULT_DURATION = 2000;

    private final List<Task> tasks = new ArrayList<>();
    private final List<Long> starts = new ArrayList<>();

    /** Builds a script whose rows show one after another. */
    public static Schedule of(String[][] rows) {
        Schedule schedule = new Schedule();
        long start = 0;
        for (String[] row : rows) {
            TextStep step = new TextStep(row[0], (int) number(row[1], 0),
                    number(row[2], DEFAULT_DURATION));
            schedule.add(step, start);
            start += step.duration();
        }
        return schedule;
    }

    /**
     * Builds a script that shows the texts in turn, each for the period,
     * the first after the delay; the style values are not used here.
     */
    public static Schedule ofCycle(String[] texts, int fontSize, int period,
            int delay, String style1, String style2, String style3, String style4) {
        Schedule schedule = new Schedule();
        for (int i = 0; i < texts.length; i++)
            schedule.add(new TextStep(texts[i], fontSize, period), delay + (long) i * period);
        return schedule;
    }

    public void add(Task task, long start) {
        tasks.add(task);
        starts.add(start);
    }

    long duration() {
        long end = 0;
        for (int i = 0; i < tasks.size(); i++)
            end = Math.max(end, starts.get(i) + tasks.get(i).duration());
        return end;
    }

    /** Paints the running tasks in the order they were added. */
    void paint(Graphics2D g, long time, int width, int height) {
        for (int i = 0; i < tasks.size(); i++) {
            long local = time - starts.get(i);
            if (local >= 0 && local < tasks.get(i).duration())
                tasks.get(i).paint(g, local, width, height);
        }
    }

    private static long number(String text, long fallback) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

}
