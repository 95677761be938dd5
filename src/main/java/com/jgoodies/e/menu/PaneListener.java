package com.jgoodies.e.menu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Updates the tree when the presentation settings change:
 * renders the nodes with the new text mode and boldness threshold
 * and applies the expansion settings to the selected path.
 */
final class PaneListener implements PropertyChangeListener {

    final NavigationTree tree;

    PaneListener(NavigationTree tree) {
        this.tree = tree;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        tree.updateRenderer();
        if (tree.getSelectionPath() != null) {
            NavigationTree.revealSelectionOf(tree);
        }
    }
}
