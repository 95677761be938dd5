/*
 * Supplies a panel that, after each look-and-feel change, removes its border when the current look
 * and feel matches, and otherwise draws a top-left line border.
 */
package com.jgoodies.demo.panel;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import com.jgoodies.app.layout.LookAndFeelId;

final class ThemedPanel extends JPanel {

    ThemedPanel(LayoutManager layout) {
        super(layout);
    }

    public void updateUI() {
        super.updateUI();
        if (LookAndFeelId.ID_MATCH.evaluate()) {
            setBorder(null);
            if (ShellPanel.devMode == 0) {
                return;
            }
        }
        setBorder(new TopLeftLineBorder(null));
    }
}
