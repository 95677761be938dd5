package com.jgoodies.uifextras.help;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Scrolls the tree path to the newly selected node, if necessary.
 */
class TreePathScroller implements PropertyChangeListener {

    final HelpTreePane owner;

    
    // Instance Creation ****************************************************

    TreePathScroller(HelpTreePane owner) {
        super();
        this.owner = owner;
    }

    
    // Chores ***************************************************************

	/**
	 * Scrolls the current tree path to visible.
	 */
    public void propertyChange(PropertyChangeEvent e) {
        HelpTreePane.treeOf(owner).scrollPathToVisible(HelpTreePane.treeOf(owner).getSelectionPath());
    }
}
