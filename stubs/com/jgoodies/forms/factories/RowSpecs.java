/*
 * Stand-in for the grid/form layout library, absent from this build:
 * prebuilt rows to append to a grid.
 */
package com.jgoodies.forms.factories;

import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

public final class RowSpecs {

    /** A row that keeps a small gap between the rows around it. */
    public static final RowSpec GAP_ROW = new RowSpec(Sizes.pixel(6));

    /** A row as high as its highest component. */
    public static final RowSpec PREF_ROW = new RowSpec(Sizes.PREFERRED);

    private RowSpecs() {
    }

}
