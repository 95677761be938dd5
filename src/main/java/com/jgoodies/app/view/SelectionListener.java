package com.jgoodies.app.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Re-selects the panel's selected node in the main frame
 * on any action event.
 */
class SelectionListener
implements ActionListener {
    
    final AbstractStatisticsPanel owner;


    SelectionListener(AbstractStatisticsPanel parent) {
        this.owner = parent;
    }

    public void actionPerformed(ActionEvent e) {
        owner.getMainFrame().selectNode(owner.getSelectedNode());
    }


}
