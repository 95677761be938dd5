/*
 * Listens for property changes and, on every event no matter which property changed, has the
 * owner's tree sync its selection.
 */
package com.jgoodies.demo.panel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Refreshes the owner's tree on every property change.
 */
class ModelChangeHandler implements PropertyChangeListener{

    final ShellPanel owner;

    ModelChangeHandler(ShellPanel parent){super();owner=parent;}

    public void propertyChange(PropertyChangeEvent evt) {
        ShellPanel.treeOf(owner).syncSelection();
    }

}
