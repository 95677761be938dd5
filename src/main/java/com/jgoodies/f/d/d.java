package com.jgoodies.f.d;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the popup menu below the main button and arms the drop button.
 */
final class d implements ActionListener {

    final n a;


    private d(n owner) {
        a = owner;
    }


    public void actionPerformed(ActionEvent e) {
        n.b(a).show(n.a(a), 0, n.a(a).getHeight());
        n.c(a).getModel().setArmed(true);
    }


    d(n owner, c token) {
        this(owner);
    }

}
