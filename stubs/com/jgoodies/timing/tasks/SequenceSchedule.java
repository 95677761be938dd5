/*
 * Stand-in for the outside timing library's sequence: plays the added
 * tasks one after another.
 */
package com.jgoodies.timing.tasks;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public final class SequenceSchedule extends Task {

    private final List<Task> tasks = new ArrayList<>();

    public void add(Task task) {
        tasks.add(task);
    }

    long duration() {
        long sum = 0;
        for (Task task : tasks)
            sum += task.duration();
        return sum;
    }

    void paint(Graphics2D g, long time, int width, int height) {
        long start = 0;
        for (Task task : tasks) {
            long end = start + task.duration();
            if (time < end) {
                task.paint(g, time - start, width, height);
                return;
            }
            start = end;
        }
    }

}
