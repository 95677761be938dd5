/*
 * Stand-in for the grid/form layout library, absent from this build:
 * builds a vertical stack of equally wide buttons, gaps and glue.
 */
package com.jgoodies.forms.builder;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public final class ButtonStackBuilder {

    private final JPanel panel = new JPanel();

    public ButtonStackBuilder() {
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    }

    public JPanel getPanel() {
        return panel;
    }

    public void setOpaque(boolean opaque) {
        panel.setOpaque(opaque);
    }

    /** Adds the buttons with a related gap between each two. */
    public void addButtons(JButton[] buttons) {
        for (int i = 0; i < buttons.length; i++) {
            if (i > 0)
                panel.add(Box.createVerticalStrut(ButtonBarBuilder.RELATED_GAP));
            addButton(buttons[i]);
        }
    }

    public void addButton(JButton button) {
        ButtonBarBuilder.widen(button);
        button.setMaximumSize(new Dimension(Short.MAX_VALUE, button.getPreferredSize().height));
        panel.add(button);
    }

    public void addGlue() {
        panel.add(Box.createVerticalGlue());
    }

    public void addUnrelatedGap() {
        panel.add(Box.createVerticalStrut(ButtonBarBuilder.UNRELATED_GAP));
    }

}
