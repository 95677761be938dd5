/*
 * Saves the state of one WindowStateTracker whenever any observed property changes, ignoring the
 * event's contents.
 */
package com.jgoodies.app.layout;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property changes to the given {@link WindowStateTracker}.
 */
final class OwnerListener implements PropertyChangeListener {
    final WindowStateTracker owner;
    
    private OwnerListener(WindowStateTracker owner) {
        this.owner = owner;
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        WindowStateTracker.saveWindowStateOf(owner);
    }

    /**
     * Package code creates instances here; the tag argument is never read and only sets this
     * signature apart from the private constructor.
     */
    OwnerListener(WindowStateTracker owner, ConstructorTag tag) {
        this(owner);
    }
}
