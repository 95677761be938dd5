package com.jgoodies.jdiskreport.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action that opens a file chooser to select a directory.
 *
 */
class ChooseDirectoryAction extends AbstractAction {

    final ReportActions reportActions;


    ChooseDirectoryAction(ReportActions reportActions) {
        this.reportActions = reportActions;
    }


    public void actionPerformed(ActionEvent e) {
        reportActions.chooseAndOpenDirectory();
    }

}
