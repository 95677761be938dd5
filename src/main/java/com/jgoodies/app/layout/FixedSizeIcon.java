package com.jgoodies.app.layout;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public final class FixedSizeIcon implements Icon {

    private final int width;
    private final int height;

    /**
     * Constructs an empty Icon of the given size.
     *
     * @param width   the number of horizontal points
     * @param height  the number of vertical points
     */
    public FixedSizeIcon(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getIconHeight() {
        return height;
    }

    public int getIconWidth() {
        return width;
    }

    /**
     * Does nothing which means the drawing area will be empty.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // NOP
    }

}
