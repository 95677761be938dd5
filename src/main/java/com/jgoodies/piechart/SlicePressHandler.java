package com.jgoodies.piechart;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Handles pressed mouse buttons to fire slice selections.
 */
class SlicePressHandler extends MouseAdapter {

    final SliceSelector controller;

    SlicePressHandler( SliceSelector controller ) {
        this.controller = controller;
    }

    // Overriding Superclass Behavior ***************************************

    /**
     * A mouse button has been pressed. Select the slice to which it may correspond to.
     */
    public void mousePressed( MouseEvent evt ) {
        // Ignore events handled by others
        if (  !SwingUtilities.isLeftMouseButton ( evt )
                || evt.isPopupTrigger()
                || evt.isConsumed()) {
            return;
        }

        // Let's try to pick the "hitten" slice and exit if we fail.
        AbstractChart chart = ( AbstractChart ) evt.getSource();
        Point point = evt.getPoint();
        Slice slice = chart.getItemAt(point);
        if ( !controller.isSelectable ( slice ) ) {
            return;
        }
        controller.setSelectedSlice( slice );
        controller.fireSelectionChanged();
        controller.updateToolTip ( point );
    }
}
