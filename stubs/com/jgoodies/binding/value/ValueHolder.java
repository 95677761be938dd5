/*
 * Stand-in for the value-model (binding) library, absent from this build:
 * a value model that holds its value itself.
 */
package com.jgoodies.binding.value;

public class ValueHolder extends AbstractValueModel {

    private Object value;

    public ValueHolder() {
        this(null);
    }

    public ValueHolder(Object initialValue) {
        value = initialValue;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object newValue) {
        Object oldValue = value;
        value = newValue;
        fireValueChange(oldValue, newValue);
    }
}
