package com.jgoodies.demo.panel;

import java.awt.LayoutManager;

import javax.swing.JPanel;

final class ThemedPanel extends JPanel {

    ThemedPanel(LayoutManager layout) {
        super(layout);
    }

    public void updateUI() {
        super.updateUI();
        if (com.jgoodies.f.j.f.c.a()) {
            setBorder(null);
            if (ShellPanel.devMode == 0) {
                return;
            }
        }
        setBorder(new TopLeftLineBorder());
    }
}
