/*
 * Stand-in for the grid/form layout library, absent from this build:
 * the empty borders that keep the gaps of panels, dialogs and button bars.
 */
package com.jgoodies.forms.factories;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import com.jgoodies.forms.layout.Sizes;

public final class Borders {

    public static final Border EMPTY_BORDER = new EmptyBorder(0, 0, 0, 0);
    public static final Border DEFAULT_BORDER = new EmptyBorder(6, 6, 6, 6);
    public static final Border DIALOG_BORDER = new EmptyBorder(12, 12, 12, 12);
    public static final Border BUTTON_BAR_BORDER = new EmptyBorder(6, 0, 0, 0);

    private Borders() {
    }

    /**
     * Answers an empty border from a spec of sizes "top, left, bottom, right"
     * (as in the grid's spec strings); a spec without four sizes gives the
     * default border.
     */
    public static Border titled(String spec) {
        String[] parts = spec.split(",");
        if (parts.length != 4)
            return DEFAULT_BORDER;
        int[] pixels = new int[4];
        for (int i = 0; i < 4; i++)
            pixels[i] = Sizes.parse(parts[i], i % 2 == 1).pixels(null, 0, 0);
        return new EmptyBorder(pixels[0], pixels[1], pixels[2], pixels[3]);
    }

}
