package com.jgoodies.uifextras.chooser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Applies the configurations when the observed boolean property
 * becomes true and loads them again when it becomes false.
 *
 */
class VisibilityListener implements PropertyChangeListener {
    final LookConfigurationBinder model;

    private VisibilityListener(LookConfigurationBinder model) {
        this.model = model;
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        if (Boolean.TRUE.equals(evt.getNewValue())) {
            LookConfigurationBinder.accessApplyConfigurations(model);
        }
        if (Boolean.FALSE.equals(evt.getNewValue())) {
            LookConfigurationBinder.accessLoadConfigurations(model);
        }
    }

    VisibilityListener(LookConfigurationBinder model, BinderAccessMarker marker) {
        this(model);
    }

}
