/*
 * Relays tree selections to the owner's main frame. The event source must be a JTree. Its last
 * selected node is cast to StatTreeNode and passed to selectNode, and a cleared selection (null)
 * is ignored.
 */
package com.jgoodies.demo.panel;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import com.jgoodies.usage.stats.StatTreeNode;

class TreeSelectionHandler implements TreeSelectionListener {

    final ShellPanel owner;

    TreeSelectionHandler(ShellPanel parent){super();owner=parent;}

    public void valueChanged(TreeSelectionEvent evt) {
        JTree tree = (JTree) evt.getSource();
        StatTreeNode selectedNode =
            (StatTreeNode) tree.getLastSelectedPathComponent();
        if (null == selectedNode) return;
        owner.getMainFrame().selectNode(selectedNode);
    }

}
