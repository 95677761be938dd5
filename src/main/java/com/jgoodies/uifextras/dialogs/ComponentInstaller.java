package com.jgoodies.uifextras.dialogs;

import javax.swing.JComponent;

/**
 * A panel that lays out its own components together with a given
 * component, for example the button bar of the dialog that shows it.
 *
 * @see StartupManager#setContent(ComponentInstaller)
 * @see UpdateDialog
 */
public interface ComponentInstaller {

    /**
     * Lays out this panel's components and places the given
     * component in its last row.
     *
     * @param content  the component to place below the panel's own content
     */
    void install(JComponent content);

}
