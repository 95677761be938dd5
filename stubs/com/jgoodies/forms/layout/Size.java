/*
 * Stand-in for the grid/form layout library, absent from this build:
 * the size of a grid track (column or row).
 */
package com.jgoodies.forms.layout;

import java.awt.Component;

public interface Size {

    /**
     * Answers this size in pixels for a track whose components
     * measure the given minimum and preferred extents.
     */
    int pixels(Component container, int minimum, int preferred);

}
