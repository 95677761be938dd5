/*
 * Stand-in for the value-model (binding) library, absent from this build:
 * keeps the values written to it until its trigger channel turns TRUE
 * (commit to the subject) or FALSE (drop them and show the subject again).
 */
package com.jgoodies.binding.value;

import java.beans.PropertyChangeEvent;

public class BufferedValueModel extends AbstractValueModel {

    private final ValueModel subject;
    private Object buffer;
    private boolean buffering;

    public BufferedValueModel(ValueModel subject, ValueModel triggerChannel) {
        this.subject = subject;
        subject.addValueChangeListener(this::subjectChanged);
        triggerChannel.addValueChangeListener(this::triggered);
    }

    public Object getValue() {
        return buffering ? buffer : subject.getValue();
    }

    public void setValue(Object newValue) {
        Object oldValue = getValue();
        buffer = newValue;
        buffering = true;
        fireValueChange(oldValue, newValue);
    }

    private void subjectChanged(PropertyChangeEvent evt) {
        if (!buffering) {
            fireValueChange(evt.getOldValue(), evt.getNewValue());
        }
    }

    private void triggered(PropertyChangeEvent evt) {
        Object trigger = evt.getNewValue();
        if (!buffering || !(trigger instanceof Boolean)) {
            return;
        }
        Object buffered = buffer;
        buffering = false;
        if (Boolean.TRUE.equals(trigger)) {
            subject.setValue(buffered);
        }
        fireValueChange(buffered, subject.getValue());
    }
}
