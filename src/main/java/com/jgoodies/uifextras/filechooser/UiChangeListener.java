package com.jgoodies.uifextras.filechooser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens on a UI change and clears the ExtFileSystemView instance.
 */
final class UiChangeListener implements PropertyChangeListener {

  private UiChangeListener() {
  }

  UiChangeListener(AccessMarker marker) {
    this();
  }

  //-- PropertyChangeListener -----------------------------------------

  /**
   * Clears the ExtFileSystemView instance.
   */
  public void propertyChange(PropertyChangeEvent evt) {
    ExtFileSystemView.setInstance(null);
  }
}
