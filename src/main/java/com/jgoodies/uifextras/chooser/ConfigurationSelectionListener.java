/*
 * Listens for property changes on the binder and, for any event, asks the binder to fire a
 * configuration change. The change carries whatever configuration the binder currently reports as
 * selected.
 */
package com.jgoodies.uifextras.chooser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Fires a configuration change with the currently
 * selected configuration. 
 *
 */
class ConfigurationSelectionListener implements PropertyChangeListener {
    
    final LookConfigurationBinder model;

    private ConfigurationSelectionListener(LookConfigurationBinder model) {
        this.model = model;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // The event's own old and new values are ignored.
        LookConfigurationBinder.accessFireConfigurationChange(model, model.getSelectedConfiguration());
    }


    ConfigurationSelectionListener(LookConfigurationBinder model, BinderAccessMarker marker) {
        this(model);
    }

}
