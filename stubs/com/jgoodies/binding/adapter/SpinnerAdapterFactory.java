/*
 * Stand-in for the value-model (binding) library, absent from this build:
 * spinner models kept in step with a value model both ways.
 */
package com.jgoodies.binding.adapter;

import com.jgoodies.binding.value.ValueModel;

import javax.swing.SpinnerNumberModel;

public final class SpinnerAdapterFactory {

    private SpinnerAdapterFactory() {
    }

    /** An int spinner over the subject; a missing value shows the default. */
    public static SpinnerNumberModel createNumberAdapter(ValueModel subject, int defaultValue,
            int minValue, int maxValue, int stepSize) {
        SpinnerNumberModel spinnerModel = new SpinnerNumberModel(valueOrDefault(subject, defaultValue), null, null, stepSize);
        spinnerModel.setMinimum(minValue);
        spinnerModel.setMaximum(maxValue);
        spinnerModel.addChangeListener(evt -> subject.setValue(spinnerModel.getValue()));
        subject.addValueChangeListener(evt -> spinnerModel.setValue(valueOrDefault(subject, defaultValue)));
        return spinnerModel;
    }

    private static Number valueOrDefault(ValueModel subject, int defaultValue) {
        Object value = subject.getValue();
        return value == null ? Integer.valueOf(defaultValue) : (Number) value;
    }
}
