package com.jgoodies.app.core.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Used to handle external selection changes and
 * notifies interested parties.
 */
class SelectionSyncListener implements PropertyChangeListener {

    final SelectedIndexModel selectionModel;
    
    SelectionSyncListener(SelectedIndexModel selectionModel) {
        this.selectionModel = selectionModel;
    }
        
    public void propertyChange(PropertyChangeEvent e) {
    	int index=selectionModel.getSelectedIndex();
        // a value that isn't among the items stays as it was set
        if (index != -1) {
            selectionModel.setSelectedIndex(index);
        }
    }
}
