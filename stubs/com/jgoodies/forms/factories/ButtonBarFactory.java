/*
 * Stand-in for the grid/form layout library, absent from this build:
 * right-aligned button bars.
 */
package com.jgoodies.forms.factories;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.jgoodies.forms.builder.ButtonBarBuilder;

public final class ButtonBarFactory {

    private ButtonBarFactory() {
    }

    public static JPanel buildOkCancelBar(JButton ok, JButton cancel) {
        return buildRightAlignedBar(ok, cancel);
    }

    /** Answers a bar with the buttons in the given order, pushed to the right. */
    public static JPanel buildRightAlignedBar(JButton... buttons) {
        ButtonBarBuilder builder = new ButtonBarBuilder();
        builder.addGlue();
        for (int i = 0; i < buttons.length; i++) {
            if (i > 0)
                builder.addRelatedGap();
            builder.addButton(buttons[i]);
        }
        return builder.getPanel();
    }

}
