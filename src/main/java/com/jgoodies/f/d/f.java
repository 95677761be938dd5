package com.jgoodies.f.d;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Repaints the drop button when the observed state changes.
 */
final class f implements ChangeListener {

    final n a;


    private f(n owner) {
        a = owner;
    }


    public void stateChanged(ChangeEvent e) {
        n.c(a).repaint();
    }


    f(n owner, c token) {
        this(owner);
    }

}
