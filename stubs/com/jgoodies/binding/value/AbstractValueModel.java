/*
 * Stand-in for the value-model (binding) library, absent from this build:
 * the listener support and typed readers shared by the value models.
 */
package com.jgoodies.binding.value;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class AbstractValueModel implements ValueModel {

    private static final String VALUE = "value";

    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public final void addValueChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(VALUE, listener);
    }

    /** Notifies the value listeners unless both values are equal and not null. */
    protected final void fireValueChange(Object oldValue, Object newValue) {
        changeSupport.firePropertyChange(VALUE, oldValue, newValue);
    }

    /** The value as int; a missing value reads as 0. */
    public final int intValue() {
        Object value = getValue();
        return value == null ? 0 : ((Number) value).intValue();
    }

    /** The value as float; a missing value reads as 0. */
    public final float floatValue() {
        Object value = getValue();
        return value == null ? 0 : ((Number) value).floatValue();
    }

    public final String getString() {
        return (String) getValue();
    }
}
