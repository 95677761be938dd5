/*
 * Stand-in for the grid/form layout library, absent from this build:
 * a grid column.
 */
package com.jgoodies.forms.layout;

public final class ColumnSpec extends TrackSpec {

    public ColumnSpec(int alignment, Size size, double weight) {
        super(alignment, size, weight);
    }

}
