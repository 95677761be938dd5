/*
 * Stand-in for the value-model (binding) library, absent from this build:
 * a bounded-range (slider) model kept in step with an int value model
 * both ways; a missing value shows the minimum.
 */
package com.jgoodies.binding.adapter;

import com.jgoodies.binding.value.ValueModel;

import javax.swing.DefaultBoundedRangeModel;

public class BoundedRangeAdapter extends DefaultBoundedRangeModel {

    private final ValueModel subject;

    public BoundedRangeAdapter(ValueModel subject, int extent, int min, int max) {
        super(min, extent, min, max);
        this.subject = subject;
        updateValue();
        subject.addValueChangeListener(evt -> updateValue());
        addChangeListener(evt -> subject.setValue(getValue()));
    }

    private void updateValue() {
        Object value = subject.getValue();
        if (value != null) {
            setValue(((Number) value).intValue());
        }
    }
}
