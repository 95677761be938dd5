package com.jgoodies.uifextras.filechooser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Checks for double clicks and lets the dialog act on them while its
 * action is enabled.
 */
class DoubleClickListener extends MouseAdapter {

  final FileChooserDialog owner;

  //-- Initialization --------------------------------
  DoubleClickListener(FileChooserDialog owner) {
    super();
    this.owner = owner;
  }

  //-- MouseListener ---------------------------------

  /**
   * Checks for double clicks.
   */
  public void mousePressed(MouseEvent e) {
    if((e.getClickCount() == 2) && owner.getOkAction().isEnabled()) {
      owner.applyAndClose();
    }
  }
}
