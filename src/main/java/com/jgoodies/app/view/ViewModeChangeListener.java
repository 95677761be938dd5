package com.jgoodies.app.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to changes of the panel's view mode property
 * and shows the view that belongs to the new mode.
 */
class ViewModeChangeListener
implements PropertyChangeListener {
    
    final AbstractStatisticsPanel owner;

    ViewModeChangeListener(AbstractStatisticsPanel parent) {
        this.owner = parent;
    }

    public void propertyChange(PropertyChangeEvent prop) {
        String modeName = owner.getViewMode().name();
        AbstractStatisticsPanel.getModeSwitcher(owner).showByName(modeName);
    }

}
