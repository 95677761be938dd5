package com.jgoodies.e.menu;

import com.jgoodies.app.TreeSelection;
import com.jgoodies.usage.stats.StatRoot;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to the tree model: shows a new root in the tree,
 * and for a new selection updates the title and the actions
 * and records the selection in the history.
 */
final class FrameListener implements PropertyChangeListener {

    final MainFrame owner;

    FrameListener(MainFrame owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        Object newValue = evt.getNewValue();
        if (newValue instanceof StatRoot) {
            owner.setRootNode((StatRoot) newValue);
            owner.refreshModel();
            return;
        }
        if (newValue instanceof TreeSelection
                && ((TreeSelection) newValue).hasNode()) {
            MainFrame.updateMenuOf(owner);
            owner.getCache().select((TreeSelection) newValue);
        }
    }
}
