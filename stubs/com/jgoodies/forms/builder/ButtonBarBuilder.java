/*
 * Stand-in for the grid/form layout library, absent from this build:
 * builds a horizontal bar of buttons, other components, gaps and glue.
 */
package com.jgoodies.forms.builder;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.ConstantSize;

public final class ButtonBarBuilder {

    /** The narrowest a button in a bar or stack gets. */
    static final int MIN_BUTTON_WIDTH = 75;
    /**
     * These gaps are fixed pixels, while the library takes its gaps from its layout style.
     */
    static final int RELATED_GAP = 6, UNRELATED_GAP = 12;

    private final JPanel panel = new JPanel();

    public ButtonBarBuilder() {
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    }

    public JPanel getPanel() {
        return panel;
    }

    public void setDefaultBorder() {
        panel.setBorder(Borders.BUTTON_BAR_BORDER);
    }

    public void setOpaque(boolean opaque) {
        panel.setOpaque(opaque);
    }

    public void addGlue() {
        panel.add(Box.createHorizontalGlue());
    }

    public void addRelatedGap() {
        panel.add(Box.createHorizontalStrut(RELATED_GAP));
    }

    public void addUnrelatedGap() {
        panel.add(Box.createHorizontalStrut(UNRELATED_GAP));
    }

    public void addGap(ConstantSize size) {
        panel.add(Box.createHorizontalStrut(size.pixels(panel)));
    }

    public void addButton(JButton button) {
        widen(button);
        panel.add(button);
    }

    public void addButton(Action action) {
        addButton(new JButton(action));
    }

    public void addFixed(JComponent component) {
        panel.add(component);
    }

    /**
     * This raises the button's preferred size, where the library bounds the column width instead.
     * So longer text set later can't widen the button here.
     */
    static void widen(JButton button) {
        Dimension size = button.getPreferredSize();
        if (size.width < MIN_BUTTON_WIDTH)
            button.setPreferredSize(new Dimension(MIN_BUTTON_WIDTH, size.height));
    }

}
