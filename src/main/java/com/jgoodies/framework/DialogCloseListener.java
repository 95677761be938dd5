package com.jgoodies.framework;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A WindowAdapter that is notified whenever the user clicks [X], presses
 * ALT+F4 or otherwise is notified by the host system to close a window.
 * <p>
 * The adapter recognizes a close event and passes the
 * callback to the related dialog.
 *
 * @see AbstractDialog
 */
final class DialogCloseListener extends WindowAdapter {

    final AbstractDialog owner;


    /**
     * Constructs a DialogCloseListener to be attached to the given dialog.
     */
    DialogCloseListener(AbstractDialog dialog) {
        owner = dialog;
    }


    /**
     * The host system asks to close the dialog.
     * Passes this call to the dialog.
     */
    public void windowClosing(WindowEvent e) {
        owner.onWindowClosing();
    }


}
