/*
 * Stand-in for the grid/form layout library, absent from this build:
 * fills a panel laid out by a PanelContext, cell by cell.
 */
package com.jgoodies.forms.builder;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.Border;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.PanelContext;

public class AbstractPanelBuilder {

    private final JPanel panel;

    public AbstractPanelBuilder(PanelContext layout) {
        this(layout, new JPanel(null));
    }

    /** Installs the layout on the given panel, which then gets the components. */
    public AbstractPanelBuilder(PanelContext layout, JPanel panel) {
        this.panel = panel;
        panel.setLayout(layout);
    }

    public final JPanel getPanel() {
        return panel;
    }

    public final JPanel build() {
        return panel;
    }

    public final void setBorder(Border border) {
        panel.setBorder(border);
    }

    public final void setDefaultDialogBorder() {
        setBorder(Borders.DIALOG_BORDER);
    }

    public final void setOpaque(boolean opaque) {
        panel.setOpaque(opaque);
    }

    public final void setBackground(Color background) {
        panel.setBackground(background);
    }

    public Component add(Component component, CellSpec cell) {
        panel.add(component, cell);
        return component;
    }

    public final JLabel addLabel(String text, CellSpec cell) {
        JLabel label = new JLabel(text);
        add(label, cell);
        return label;
    }

    /** Adds a title followed by a horizontal line that fills the rest of the cell. */
    public final JComponent addSeparator(String text, CellSpec cell) {
        JPanel separator = new JPanel(new PanelContext("pref, 4px, pref:grow", "pref"));
        separator.setOpaque(false);
        separator.add(new JLabel(text), new CellSpec().xy(1, 1));
        separator.add(new JSeparator(), new CellSpec().xyAligned(3, 1, "fill, center"));
        add(separator, cell);
        return separator;
    }

}
