package com.jgoodies.uifextras.help;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import com.jgoodies.uifextras.swing.PopupTriggerAdapter;

/**
 * A popup handler for the HelpViewer that shows the viewer's popup menu.
 *
 * @see    HelpViewer
 */
class HelpPopupListener
    extends PopupTriggerAdapter {

    final HelpViewer viewer;


    HelpPopupListener(HelpViewer viewer, boolean reusesPopup) {
        super(reusesPopup);
        this.viewer = viewer;
    }


    protected JPopupMenu createPopup(MouseEvent e) {
        return HelpViewer.createPopupMenu(viewer);
    }

}
