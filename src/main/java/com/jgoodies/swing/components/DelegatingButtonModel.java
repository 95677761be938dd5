package com.jgoodies.swing.components;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;

/**
 * A ButtonModel that takes the enabled and rollover state from another
 * model and combines its own armed and pressed state with that model's.
 */
final class DelegatingButtonModel extends DefaultButtonModel {

    private final ButtonModel a;


    DelegatingButtonModel(ButtonModel delegate) {
        this.a = delegate;
    }


    public boolean isEnabled() {
        return a.isEnabled();
    }


    public boolean isRollover() {
        return a.isRollover();
    }


    public boolean isArmed() {
        return super.isArmed() || a.isArmed();
    }


    public boolean isPressed() {
        return super.isPressed() || a.isPressed();
    }


    public void setRollover(boolean b) {
        a.setRollover(b);
    }


    public void setEnabled(boolean enabled) {
        // The super constructor calls this before the delegate is set.
        if (a != null)
            a.setEnabled(enabled);
    }

}
