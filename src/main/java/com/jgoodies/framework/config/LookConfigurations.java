/*
 * Holds the look configurations on offer and the selected one, announcing each change of the
 * selection to registered listeners as the bound property selectedConfiguration.
 */
package com.jgoodies.framework.config;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

/**
 * The look configurations on offer and the one selected.
 * The selection is a bound bean property.
 *
 * @see LookConfigurationRegistry
 */
public final class LookConfigurations {

    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    private final List<LookConfiguration> configurations;
    private LookConfiguration selectedConfiguration;

    public LookConfigurations(List<LookConfiguration> configurations,
            LookConfiguration selectedConfiguration) {
        // The list is stored as passed in, and getConfigurations returns that same list.
        this.configurations = configurations;
        this.selectedConfiguration = selectedConfiguration;
    }

    public List<LookConfiguration> getConfigurations() {
        return configurations;
    }

    public LookConfiguration getSelectedConfiguration() {
        return selectedConfiguration;
    }

    public void setSelectedConfiguration(LookConfiguration newSelection) {
        LookConfiguration oldSelection = selectedConfiguration;
        selectedConfiguration = newSelection;
        // No event goes out when the old and new selection are equal and non-null, so re-selecting
        // the current configuration notifies no listener.
        changeSupport.firePropertyChange("selectedConfiguration", oldSelection, newSelection);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

}
