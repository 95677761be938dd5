/*
 * Listens for an action and, when fired, puts the owner AboutDialog's details text on the system
 * clipboard.
 */
package com.jgoodies.uifextras.dialogs;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copies the details text of an {@link AboutDialog} to the system clipboard.
 */
final class CloseListener implements ActionListener {

    private final AboutDialog owner;

    CloseListener(AboutDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        StringSelection selection = new StringSelection(AboutDialog.detailsTextOf(owner));
        // The same StringSelection serves as both contents and clipboard owner, so it is told when
        // other contents replace it.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }

}
