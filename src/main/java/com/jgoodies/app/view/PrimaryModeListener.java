package com.jgoodies.app.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the primary mode button by re-selecting
 * the panel's selected node in the main frame.
 */
class PrimaryModeListener
implements ActionListener {
    
    final AbstractStatisticsPanel owner;


    PrimaryModeListener(AbstractStatisticsPanel parent) {
        this.owner = parent;
    }

    public void actionPerformed(ActionEvent e) {
        owner.getMainFrame().selectNode(owner.getSelectedNode());
    }

}
