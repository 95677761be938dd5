package com.jgoodies.e.menu;

import com.jgoodies.app.TreeSelection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Selects the history's current item in the tree model
 * when the user goes back, forward or home.
 */
final class SelectionListener implements PropertyChangeListener {

    final MainFrame owner;

    SelectionListener(MainFrame owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        owner.getModel().setSelection((TreeSelection) evt.getNewValue());
    }
}
