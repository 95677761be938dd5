package com.jgoodies.app.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Selects the settings' selected node in the
 * root window on any property change.
 */
class SelectedNodeChangeListener
implements PropertyChangeListener {
    
    final ChartTabbedPane owner;

    SelectedNodeChangeListener(ChartTabbedPane parent) {
        this.owner = parent;
    }

    public void propertyChange(PropertyChangeEvent prop) {
        owner.getRootWindow().selectNode(
            owner.getSettings().getSelectedNode());
    }


}
