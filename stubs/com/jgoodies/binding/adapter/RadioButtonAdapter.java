/*
 * Stand-in for the value-model (binding) library, absent from this build:
 * a button model that is selected while its subject holds its choice,
 * and writes the choice when selected.
 */
package com.jgoodies.binding.adapter;

import com.jgoodies.binding.value.ValueModel;

import javax.swing.JToggleButton;

public class RadioButtonAdapter extends JToggleButton.ToggleButtonModel {

    private final ValueModel subject;
    private final Object choice;

    public RadioButtonAdapter(ValueModel subject, Object choice) {
        this.subject = subject;
        this.choice = choice;
        subject.addValueChangeListener(evt -> updateSelected());
        updateSelected();
    }

    public void setSelected(boolean selected) {
        if (selected) {
            subject.setValue(choice);
        }
        updateSelected();
    }

    private void updateSelected() {
        super.setSelected(choice.equals(subject.getValue()));
    }
}
