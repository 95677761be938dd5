package com.jgoodies.f.d;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Listens to the popup menu and updates the rollover and pressed state
 * of the drop button while the popup menu is shown or hidden.
 */
final class g implements PopupMenuListener {

    final n a;


    private g(n owner) {
        a = owner;
    }


    public void popupMenuCanceled(PopupMenuEvent e) {
    }


    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        n.c(a).getModel().setRollover(n.d(a));
        n.c(a).getModel().setPressed(false);
    }


    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        n.c(a).getModel().setRollover(true);
        n.c(a).getModel().setPressed(true);
    }


    g(n owner, c token) {
        this(owner);
    }

}
