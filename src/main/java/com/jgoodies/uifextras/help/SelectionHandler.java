package com.jgoodies.uifextras.help;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Shows the page of the help node that is selected in the help tree;
 * ignores nodes that hold a text only.
 */
final class SelectionHandler implements TreeSelectionListener {

    private final HelpViewer viewer;

    SelectionHandler(HelpViewer viewer) {
        this.viewer = viewer;
    }

    public void valueChanged(TreeSelectionEvent e) {
        TreePath path = HelpViewer.selectionModelOf(viewer).getSelectionPath();
        if (path == null) {
            return;
        }
        HelpNode node = (HelpNode) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        if (node == null || node.isFolder()) {
            return;
        }
        viewer.setUrl(node.getUrl());
    }

}
