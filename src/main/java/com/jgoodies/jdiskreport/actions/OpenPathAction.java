/*
 * When fired, looks up the application's ReportActions controller and hands it the stored path;
 * selectPath then validates the path and either opens it or shows an error dialog.
 */
package com.jgoodies.jdiskreport.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import com.jgoodies.jdiskreport.settings.AppShell;

/**
 * An Action that selects the given path in the application's controller.
 *
 */
final class OpenPathAction extends AbstractAction {


    /**
     * Fixed at construction and passed on unchanged, so this path skips the trimming and
     * canonicalizing that openPath applies.
     */
    final String path;


    OpenPathAction(String path) {
        this.path = path;
    }

    // ************************************************************************
    // Event Handling
    // ************************************************************************

    public void actionPerformed(ActionEvent e) {
        // Needs the root frame to be the application's AppShell, or the cast throws
        // ClassCastException.
        AppShell frame =
                (AppShell) JOptionPane.getRootFrame();
        ReportActions controller =
                (ReportActions) frame.getController();
        controller.selectPath(path);
    }

}
