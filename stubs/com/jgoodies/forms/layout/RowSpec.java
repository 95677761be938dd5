/*
 * Stand-in for the grid/form layout library, absent from this build:
 * a grid row.
 */
package com.jgoodies.forms.layout;

public final class RowSpec extends TrackSpec {

    public RowSpec(int alignment, Size size, double weight) {
        super(alignment, size, weight);
    }

    public RowSpec(Size size) {
        this(DEFAULT, size, 0);
    }

}
