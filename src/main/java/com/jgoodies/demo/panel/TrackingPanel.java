/*
 * Supplies an about panel that embeds a time tracker for a task. The tracker is created in the
 * constructor. install adds it to the panel and registers its component listener before starting
 * it, so tracking begins only once the panel content is in place.
 */
package com.jgoodies.demo.panel;

import javax.swing.JComponent;

import com.jgoodies.timing.tasks.Task;
import com.jgoodies.timing.tasks.TimeTracker;
import com.jgoodies.uifextras.dialogs.AboutPanel;


public final class TrackingPanel
    extends AboutPanel {



    public TrackingPanel(Task source) {
        // The tracker is bound to the given task for the panel's whole life.
        tracker = new TimeTracker(source, true);
    }



    public void install(JComponent content) {
        // The superclass installs the content first, so the tracker is added alongside it under
        // the given layout constraint.
        super.install(content);

        add(tracker, encodedString);
        addComponentListener(tracker.getListener());

        tracker.start();
    }



    private final TimeTracker tracker;


    private static char[] toCharKey(final String chars) {
        final char[] goods =
            chars.toCharArray();
        if ((goods.length == 1)) {
            goods[0] ^= 44;
        }
        return goods;
    }

    /**
     * XORs each character with one of five values chosen by index modulo 5, then interns the
     * result.
     */
    private static String decodeString(final char[] goods) {
        for (int i = 0; (goods.length > i); i++) {
            goods[i] ^= ((i % 5) == 0)
                ? 119
                : ((i % 5) == 1)
                    ? 102
                    : ((i % 5) == 2)
                        ? 109
                        : ((i % 5) == 3)
                            ? 121
                            : 44;
        }
        return new String(goods).intern();
    }


    private static final String encodedString = decodeString(toCharKey(""));
}
