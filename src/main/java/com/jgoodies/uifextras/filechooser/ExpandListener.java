/*
 * Loads a FileTreeNode's children just before the tree expands it, and shows the dialog's wait
 * cursor while the load runs.
 */
package com.jgoodies.uifextras.filechooser;

import java.awt.Cursor;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;

class ExpandListener implements TreeWillExpandListener {

    final FileChooserDialog owner;

    ExpandListener(FileChooserDialog owner) {
        this.owner = owner;
    }

    public void treeWillExpand(TreeExpansionEvent e) {
        // The cast expects every node in the tree to be a FileTreeNode.
        FileTreeNode node =
                (FileTreeNode) e.getPath().getLastPathComponent();

        try {
            owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            node.loadChildren();
        } finally {
            // The finally block puts back the default cursor even if loading the children throws.
            owner.setCursor(Cursor.getDefaultCursor());
        }
    }

    public void treeWillCollapse(TreeExpansionEvent e) {
        // NOOP
    }
}
