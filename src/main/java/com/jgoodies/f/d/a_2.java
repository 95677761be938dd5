package com.jgoodies.f.d;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonModel;

/**
 * Updates the owner's hover flag and the rollover state of its main
 * button when the mouse enters or leaves.
 */
final class a_2 extends MouseAdapter {

    final n a;


    private a_2(n owner) {
        a = owner;
    }


    public void mouseEntered(MouseEvent e) {
        n.a(this.a, true);
        n.a(this.a).getModel().setRollover(true);
    }


    public void mouseExited(MouseEvent e) {
        final n owner = this.a;
        n.a(owner, false);
        final ButtonModel model = n.a(owner).getModel();
        final n owner2 = this.a;
        model.setRollover(n.b(owner2).isVisible());
    }


    a_2(n owner, c token) {
        this(owner);
    }
}
