/*
 * Stand-in for the grid/form layout library, absent from this build:
 * a fixed size in pixels or dialog units.
 */
package com.jgoodies.forms.layout;

import java.awt.Component;

public final class ConstantSize implements Size {

    static final int PIXEL = 0, DLU_X = 1, DLU_Y = 2;

    private final int value;
    private final int unit;

    ConstantSize(int value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    public int pixels(Component container) {
        return unit == PIXEL ? value : Sizes.dluToPixels(value, unit == DLU_X, container);
    }

    public int pixels(Component container, int minimum, int preferred) {
        return pixels(container);
    }

}
