package com.jgoodies.app.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the quaternary mode button by re-selecting
 * the panel's selected node in the main frame.
 */
class QuaternaryModeListener
implements ActionListener {
    
    final AbstractStatisticsPanel owner;

    QuaternaryModeListener(AbstractStatisticsPanel parent) {
        this.owner = parent;
    }

    public void actionPerformed(ActionEvent e) {
        owner.getMainFrame().selectNode(owner.getSelectedNode());
    }

}
