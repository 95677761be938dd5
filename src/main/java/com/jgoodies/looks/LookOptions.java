package com.jgoodies.looks;

import java.awt.Dimension;

/**
 * Global options of the look: the default icon size and a switch
 * that the application sets once at start.
 */
public final class LookOptions {

    private static Dimension defaultIconSize;
    private static boolean enabled;

    private LookOptions() {
        // Only static members.
    }

    /**
     * Sets the size that menu and tool bar icons default to.
     *
     * @param size  the default icon size
     */
    public static void setDefaultIconSize(Dimension size) {
        defaultIconSize = size;
    }

    /**
     * Turns the global look option on or off.
     *
     * @param b  true to turn it on
     */
    public static void setEnabled(boolean b) {
        enabled = b;
    }

}
