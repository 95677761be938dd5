package com.jgoodies.uifextras.help;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * A tree that presents the current help tree's model.
 */
final class HelpTree extends JTree {

    // Instance Creation ****************************************************

    HelpTree(TreeModel model) {
        super(model);
    }


    // Overriding Superclass Behavior ***************************************

    public void updateUI() {
        super.updateUI();
        setCellRenderer(new HelpTreeCellRenderer());
    }

}
