/*
 * Passes each tree selection change to the owning dialog, which records the node's file and
 * enables or disables its OK action.
 */
package com.jgoodies.uifextras.filechooser;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Passes the selected tree node on to the dialog.
 */
class SelectionListener implements TreeSelectionListener {

    final FileChooserDialog owner;

    SelectionListener(FileChooserDialog owner) {
        this.owner = owner;
    }

    public void valueChanged(TreeSelectionEvent e) {
        // Takes the last component of the event's path and expects every node in the tree to be a
        // FileTreeNode.
        FileTreeNode node =
                (FileTreeNode) e.getPath().getLastPathComponent();
        FileChooserDialog.selectNode(owner, node);
    }
}
