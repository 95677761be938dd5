/*
 * Stand-in for the value-model (binding) library, absent from this build:
 * a button model that is selected while its subject holds the selected
 * value, and writes the selected or deselected value when toggled.
 */
package com.jgoodies.binding.adapter;

import com.jgoodies.binding.value.ValueModel;

import javax.swing.JToggleButton;

public class ToggleButtonAdapter extends JToggleButton.ToggleButtonModel {

    private final ValueModel subject;
    private final Object selectedValue;
    private final Object deselectedValue;

    public ToggleButtonAdapter(ValueModel subject, Object selectedValue, Object deselectedValue) {
        this.subject = subject;
        this.selectedValue = selectedValue;
        this.deselectedValue = deselectedValue;
        subject.addValueChangeListener(evt -> updateSelected());
        updateSelected();
    }

    public void setSelected(boolean selected) {
        subject.setValue(selected ? selectedValue : deselectedValue);
        updateSelected();
    }

    private void updateSelected() {
        super.setSelected(selectedValue.equals(subject.getValue()));
    }
}
