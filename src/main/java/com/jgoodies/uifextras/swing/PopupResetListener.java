package com.jgoodies.uifextras.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Instantiated and owned by the PopupTriggerAdapter,
 * responsible for resetting the popup menu whenever
 * a UIManager property changes.
 */
class PopupResetListener implements PropertyChangeListener {
    
	final PopupTriggerAdapter owner;
    
    private PopupResetListener(PopupTriggerAdapter owner) {
        this.owner = owner;
    }
    
    /** 
     * Resets the popup menu.
     */
    public void propertyChange(final PropertyChangeEvent evt) {
    	PopupTriggerAdapter.assignPopup(owner, null);
    }
    
    
    PopupResetListener(PopupTriggerAdapter owner, PlaceholderMarker marker) {
        this(owner);
    }
    
}
