package com.jgoodies.e.menu;

import javax.swing.SwingWorker;

/**
 * Sorts the whole tree in the background, then shows the sorted tree,
 * selects the root and refreshes the views in the event dispatch thread.
 */
final class RefreshTask extends SwingWorker<Object, Object> {

    final MainFrame owner;

    private final boolean showValues;

    RefreshTask(MainFrame owner) {
        this.owner = owner;
        showValues = owner.getModel().getSelectedNode() != null;
    }

    protected Object doInBackground() {
        owner.getModel().deepSortTree();
        return null;
    }

    protected void done() {
        owner.setRootNode(owner.getModel().getRoot());
        owner.selectNode(owner.getModel().getRoot());
        if (showValues) {
            owner.getModel().fireSelectionChange();
        }
    }
}
