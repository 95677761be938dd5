package com.jgoodies.app.layout;

import com.jgoodies.base.util.LoopCounter;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.SwingConstants;

public final class CompositeIcon implements Icon {


    private final Icon base;
    private final Icon overlay;

    private final int height;
    private final int width;

    private int overlayX;
    private int overlayY;


    public CompositeIcon(Icon base, Icon overlay) {
        this(base, overlay, SwingConstants.SOUTH_EAST);
    }

    /**
     * Constructs a CompositeIcon.
     *
     * @param base       the base that gets decorated
     * @param overlay    the overlay that decorates the base
     * @param alignment  the decorating overlay's alignment
     *
     */
    public CompositeIcon(Icon base, Icon overlay, int alignment) {
        final boolean variable = SystemInfo.breakFlag;
        // Icons are hidden resources and may read as none: none paints nothing.
        this.base = base != null ? base : new FixedSizeIcon(0, 0);
        this.overlay = overlay != null ? overlay : new FixedSizeIcon(0, 0);

        height = Math.max(this.base.getIconHeight(), this.overlay.getIconHeight());
        width = Math.max(this.base.getIconWidth(), this.overlay.getIconWidth());

        alignOverlay(alignment);
        if (LoopCounter.count != 0) {
        SystemInfo.breakFlag = ! variable;
    }
    }


    public int getIconWidth() {
        return width;
    }


    public int getIconHeight() {
        return height;
    }


    public void paintIcon(Component c, Graphics g, int x, int y) {
        base.paintIcon(c, g, x, y);
        overlay.paintIcon(c, g, x + overlayX, y + overlayY);
    }


    /**
     * Stores the x and y offset of the overlaying icon.
     *
     * @param alignment  the alignment of the overlay icon
     */
    private void alignOverlay(int alignment) {
        int dx = base.getIconWidth() - overlay.getIconWidth();
        int dy = base.getIconHeight() - overlay.getIconHeight();

        switch (alignment) {
        case SwingConstants.NORTH_WEST :
        case SwingConstants.WEST :
        case SwingConstants.SOUTH_WEST :
            overlayX = 0;
            break;
        case SwingConstants.NORTH :
        case SwingConstants.CENTER :
        case SwingConstants.SOUTH :
            overlayX = dx / 2;
            break;
        default :
            overlayX = dx;
        }

        switch (alignment) {
        case SwingConstants.NORTH_WEST :
        case SwingConstants.NORTH :
        case SwingConstants.NORTH_EAST :
            overlayY = 0;
            break;
        case SwingConstants.WEST :
        case SwingConstants.CENTER :
        case SwingConstants.EAST :
            overlayY = dy / 2;
            break;
        default :
            overlayY = dy;
        }
    }
}
