/*
 * Base class for panels whose timer value survives restarts. Subclasses assign the shared tracker
 * and implement start, stop and reset. saveTime writes the tracker's elapsed time to application
 * preferences, and loadTime reads it back into the tracker. Both methods use the same node and key
 * from the static string table.
 */
package com.jgoodies.demo.panel;

import java.util.prefs.Preferences;

import javax.swing.JPanel;

import com.jgoodies.app.action.ResourceManager;
import com.jgoodies.timing.tasks.TimeTracker;

public abstract class PersistentPanel extends JPanel
{
    /**
     * Assigned by subclasses; saveTime, loadTime and attachListener dereference it, so it must be
     * set before any of them runs.
     */
    protected TimeTracker tracker;

    /**
     * Entry 1 names the preferences child node and entry 0 the key within it, shared by saveTime
     * and loadTime.
     */
    private static final String[] encodedStrings = {
        decodeChars(encodeChars("")), decodeChars(encodeChars(""))};



    protected PersistentPanel() {
        // Passing null gives the panel no layout manager, so children must be positioned
        // explicitly.
        super(null);
    }


    public abstract void startTimer();

    public abstract void stopTimer();

    public abstract void resetTimer();

    public void saveTime() {
        long time = tracker.getElapsedTime();
        ResourceManager.getInstance().getPreferences()
            .node(encodedStrings[1])
            .putLong(encodedStrings[0], time);
    }

    /**
     * When the key is absent the tracker is set to 0, so a first run starts from zero elapsed
     * time.
     */
    protected void loadTime() {
        Preferences nodeForApplication =
            ResourceManager.getInstance().getPreferences();
        long time = nodeForApplication
            .node(encodedStrings[1])
            .getLong(encodedStrings[0], 0L);
        tracker.setElapsedTime(time);
    }

    protected void attachListener() {
        addComponentListener(tracker.getListener());
    }


    /**
     * Only a one-character input gets an extra XOR here; longer and empty inputs pass through
     * unchanged.
     */
    private static char[] encodeChars(final String chars) {
        final char[] goods =
            chars.toCharArray();
        if ((goods.length == 1)) {
            goods[0] ^= 88;
        }
        return goods;
    }

    /**
     * XORs each character in place with one of five fixed values chosen by its index modulo 5,
     * then returns the interned string.
     */
    private static String decodeChars(final char[] goods) {
        for (int i = 0; (goods.length > i); i++) {
            goods[i] ^= ((i % 5) == 0)
                ? 73
                : ((i % 5) == 1)
                    ? 19
                    : ((i % 5) == 2)
                        ? 6
                        : ((i % 5) == 3)
                            ? 69
                            : 88;
        }
        return new String(goods).intern();
    }


}
