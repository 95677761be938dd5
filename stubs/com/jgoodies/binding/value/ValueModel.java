/*
 * Stand-in for the value-model (binding) library, absent from this build:
 * a value that can be read, written and observed.
 */
package com.jgoodies.binding.value;

import java.beans.PropertyChangeListener;

public interface ValueModel {

    Object getValue();

    void setValue(Object newValue);

    void addValueChangeListener(PropertyChangeListener listener);
}
