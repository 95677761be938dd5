package com.jgoodies.swing.components;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;

/**
 * A ButtonModel that takes the enabled and rollover state from another
 * model and combines its own armed and pressed state with that model's.
 */
final class DelegatingButtonModel extends DefaultButtonModel {

    private final ButtonModel delegate;


    DelegatingButtonModel(ButtonModel delegate) {
        this.delegate = delegate;
    }


    public boolean isEnabled() {
        return delegate.isEnabled();
    }


    public boolean isRollover() {
        return delegate.isRollover();
    }


    public boolean isArmed() {
        return super.isArmed() || delegate.isArmed();
    }


    public boolean isPressed() {
        return super.isPressed() || delegate.isPressed();
    }


    public void setRollover(boolean b) {
        delegate.setRollover(b);
    }


    public void setEnabled(boolean enabled) {
        // The super constructor calls this before the delegate is set.
        if (delegate != null)
            delegate.setEnabled(enabled);
    }

}
