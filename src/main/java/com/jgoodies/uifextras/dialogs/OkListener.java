package com.jgoodies.uifextras.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves an {@link UpdateDialog} back to its first card.
 */
final class OkListener implements ActionListener {

    private final UpdateDialog owner;

    OkListener(UpdateDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        UpdateDialog.invokeAcceptUpdate(owner);
    }

}
