/*
 * Forwards every action event to the owner's main-frame controller to run its custom command, and
 * ignores the event itself.
 */
package com.jgoodies.demo.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandler implements ActionListener {

    final ShellPanel owner;

    ActionHandler(ShellPanel parent){super();owner=parent;}

    public void actionPerformed(ActionEvent evt) {
        owner.getMainFrame().getController().runCustomCommand();
    }

}
