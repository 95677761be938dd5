package com.jgoodies.f.d;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonModel;

/**
 * Updates the owner's hover flag and the rollover state of its drop
 * button when the mouse enters or leaves.
 */
final class b extends MouseAdapter {

    final n a;


    private b(n owner) {
        a = owner;
    }


    public void mouseEntered(MouseEvent e) {
        n.a(this.a, true);
        n.c(this.a).getModel().setRollover(true);
    }


    public void mouseExited(MouseEvent e) {
        final n owner = this.a;
        n.a(owner, false);
        final ButtonModel model = n.c(owner).getModel();
        final n owner2 = this.a;
        model.setRollover(n.b(owner2).isVisible());
    }


    b(n owner, c token) {
        this(owner);
    }
}
