package com.jgoodies.uifextras.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves an {@link UpdateDialog} on to its agreement card.
 */
final class AcceptListener implements ActionListener {

    private final UpdateDialog owner;

    AcceptListener(UpdateDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        UpdateDialog.invokeDownloadUpdate(owner);
    }

}
