package com.jgoodies.app.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the tertiary mode button by re-selecting
 * the panel's selected node in the main frame.
 */
class TertiaryModeListener
implements ActionListener {
    
    final AbstractStatisticsPanel owner;

    TertiaryModeListener(AbstractStatisticsPanel parent) {
        this.owner = parent;
    }

    public void actionPerformed(ActionEvent e) {
        owner.getMainFrame().selectNode(owner.getSelectedNode());
    }

}
