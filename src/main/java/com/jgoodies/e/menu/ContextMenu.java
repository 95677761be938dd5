package com.jgoodies.e.menu;

import com.jgoodies.uifextras.swing.PopupTriggerAdapter;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Builds the context menu of the tree, the charts and the tables:
 * the View menu's items followed by the custom command,
 * if one is configured.
 */
final class ContextMenu extends PopupTriggerAdapter {

    final MainFrame owner;

    ContextMenu(MainFrame owner, boolean reuseMenu) {
        super(reuseMenu);
        this.owner = owner;
    }

    protected JPopupMenu createPopup(MouseEvent e) {
        JPopupMenu popup = owner.getReportPanel().getMenuBarBuilder().createViewMenu().getPopupMenu();
        if (owner.getModel().getCustomCommand().isValid()) {
            popup.addSeparator();
            popup.add(owner.getReportPanel().createCustomMenuItem());
        }
        return popup;
    }
}
