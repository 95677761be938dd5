package com.jgoodies.e.menu;

import javax.swing.SwingUtilities;

/**
 * Sorts the tree again and refreshes the views once the listeners of the
 * change that asked for it are done. It runs on the event dispatch thread:
 * the tree and the views read the children that the sorting reorders.
 */
final class RefreshTask implements Runnable {

    final MainFrame owner;

    RefreshTask(MainFrame owner) {
        this.owner = owner;
    }

    void execute() {
        SwingUtilities.invokeLater(this);
    }

    public void run() {
        owner.sortAndRefresh();
    }
}
