package com.jgoodies.piechart;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Tracks a mouse move and labels it with a tool tip text.
 */
class SliceMoveHandler extends MouseMotionAdapter {

    final SliceSelector controller;


    SliceMoveHandler( SliceSelector controller ) {
        this.controller = controller;
    }


    // Overriding Superclass Behavior ***************************************

    /**
     * The mouse has been moved (without a pressed mouse button).
     * Update the slice selector to show and manage a tool tip.
     *
     * @param evt  the mouse event
     */
    public void mouseMoved( MouseEvent evt ) {
        controller.updateToolTip( evt.getPoint() );
    }
}
