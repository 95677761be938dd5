package com.jgoodies.app.layout;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class LafChangeListener implements PropertyChangeListener {

    private LafChangeListener() {
        // Instances are created through the package-private constructor.
    }

    /**
     * Listens to UIManager property changes, for example when a new
     * look&feel is set. Causes the cached look&feel checks to reset.
     *
     * @param evt describes the changed property
     */
    public void propertyChange(PropertyChangeEvent evt) {
        LookAndFeelId.setIdMatch(null);
        LookAndFeelId.setWindowsLaf(null);
    }

    LafChangeListener(ListenerTag tag) {
        this();
    }

}
