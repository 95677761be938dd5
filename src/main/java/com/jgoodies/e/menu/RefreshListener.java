package com.jgoodies.e.menu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Re-sorts the tree and refreshes the views when the sort mode changes.
 */
final class RefreshListener implements PropertyChangeListener {

    final MainFrame owner;

    RefreshListener(MainFrame owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        owner.refreshLater();
    }
}
