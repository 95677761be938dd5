package com.jgoodies.e.menu;

import com.jgoodies.app.TreeSelection;
import com.jgoodies.usage.stats.StatDescriptor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to the tree model: computes a new measure and sorts the tree
 * by it; for a new selection updates the title
 * and the actions and records the selection in the history; the first
 * selection of a new report becomes the history's home.
 * A new root, set by the scan on its worker thread, is shown when
 * the scan hands on its result on the event dispatch thread
 * ({@link MainFrame#setPresentation(boolean)}).
 */
final class FrameListener implements PropertyChangeListener {

    final MainFrame owner;

    FrameListener(MainFrame owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        Object newValue = evt.getNewValue();
        if (newValue instanceof StatDescriptor) {
            owner.getModel().ensureMeasureIsComputed((StatDescriptor) newValue);
            owner.refreshLater();
            return;
        }
        if (newValue instanceof TreeSelection
                && ((TreeSelection) newValue).hasNode()) {
            MainFrame.updateMenuOf(owner);
            // The first selection after the history was reset is home.
            if (owner.getHistory().peekCurrent() == null) {
                owner.getHistory().setHome(newValue);
            }
            owner.getHistory().select((TreeSelection) newValue);
        }
    }
}
