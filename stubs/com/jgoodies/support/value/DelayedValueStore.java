/*
 * Stand-in for the value-model (binding) library, absent from this build:
 * a value model that passes its subject's changes on to its listeners
 * only after a delay; when coalescing, a burst of changes is passed on
 * once, a delay after the last one.
 */
package com.jgoodies.support.value;

import com.jgoodies.binding.value.AbstractValueModel;
import com.jgoodies.binding.value.ValueModel;

import javax.swing.Timer;

public class DelayedValueStore extends AbstractValueModel {

    private final ValueModel subject;
    private final Timer timer;
    private Object value;

    public DelayedValueStore(ValueModel subject, int delay, boolean coalesce) {
        this.subject = subject;
        this.value = subject.getValue();
        timer = new Timer(delay, evt -> {
            Object oldValue = value;
            value = subject.getValue();
            fireValueChange(oldValue, value);
        });
        timer.setRepeats(false);
        subject.addValueChangeListener(evt -> {
            if (coalesce) {
                timer.restart();
            } else if (!timer.isRunning()) {
                timer.start();
            }
        });
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object newValue) {
        subject.setValue(newValue);
    }
}
