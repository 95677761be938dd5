/*
 * Builds a two-row panel with a header above a scroll pane that wraps the given component. The
 * header holds a label and a tool bar with two toggle buttons bound to registered actions.
 * buildPanel drives the flow: it calls createHeader, which calls createSidebar. All label text,
 * client-property keys, layout specs and action ids come from the static encoded table, which is
 * filled during class initialization before any of these methods can run.
 */
package com.jgoodies.demo.panel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.forms.builder.AbstractPanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.PanelContext;
import com.jgoodies.framework.action.ActionRegistry;
import com.jgoodies.framework.action.CheckRadioAction;
import com.jgoodies.ui.toolbars.ToolBarBuilder;

/**
 * Builds a panel that wraps a component into a scroll pane and
 * places it below a header with a label and a tool bar.
 */
final class DemoPanelBuilder {

    /**
     * Each call builds a new scroll pane, header, label and tool bar, so the returned panels share
     * no Swing components apart from the looked-up actions.
     */
    public JComponent buildPanel(JComponent demoComponent) {
        int counter = LoopCounter.count;
        JScrollPane scrollPane = new JScrollPane(demoComponent);
        scrollPane.setBorder(new ThinTopRightBorder(null));
        JScrollBar vsb = scrollPane.getVerticalScrollBar();
        JScrollBar hsb = scrollPane.getHorizontalScrollBar();
        // Both scroll bars get the same client property, keyed by entry 4 and set to FALSE.
        vsb.putClientProperty(encoded[4],  Boolean.FALSE);
        hsb.putClientProperty(encoded[4], Boolean.FALSE);

        // Entries 5 and 3 are the layout specs. Cell (1,1) takes the header and cell (1,2) takes
        // the scroll pane, which puts the header on top.
        PanelContext pc = new PanelContext(encoded[5],
                encoded[3]);
        AbstractPanelBuilder b = new AbstractPanelBuilder(pc);
        CellSpec cs = new CellSpec();
        b.add(createHeader(), cs.xy(1, 1));
        b.add(scrollPane,     cs.xy(1, 2));
        JPanel panel = b.build();
        // LoopCounter.count is read on entry and incremented only if it was nonzero at that point.
        // The panel is returned in either case.
        if (counter != 0) {
            LoopCounter.count++;
        }
        return panel;
    }


    private JComponent createHeader() {
        JPanel panel = new JPanel(new BorderLayout());
        JLabel label = new JLabel(encoded[2]);
        label.setBorder(Borders.DEFAULT_BORDER);
        panel.add(label,            BorderLayout.CENTER);
        panel.add(createSidebar(),  BorderLayout.EAST);
        // The outer border draws the colored top and right lines. The inner empty border adds 5 px
        // of padding on the left and 2 px on the right, with none above or below.
        Border border = BorderFactory.createCompoundBorder(
                new ColoredTopRightBorder(null),
                BorderFactory.createEmptyBorder(0, 5, 0, 2));
        panel.setBorder(border);
        return panel;
    }


    private JComponent createSidebar() {
        ToolBarBuilder b = new ToolBarBuilder(encoded[7]);
        b.getToolBar().setBorder(Borders.DEFAULT_BORDER);
        // Each lookup result is cast to CheckRadioAction, so an id that is bound to another action
        // type throws ClassCastException here.
        b.addToggleButton((CheckRadioAction) ActionRegistry.lookup(encoded[6]));
        b.addToggleButton((CheckRadioAction) ActionRegistry.lookup(encoded[8]));
        return b.getToolBar();
    }


    /**
     * Each entry is computed once, at class load, by passing its literal through xorEncode and
     * then xorDecode.
     */
    private static final String[] encoded = {xorDecode(xorEncode("")), xorDecode(xorEncode("")), xorDecode(xorEncode("")),
            xorDecode(xorEncode("")),
            xorDecode(xorEncode("")),
            xorDecode(xorEncode("")), xorDecode(xorEncode("")),
            xorDecode(xorEncode("")), xorDecode(xorEncode(""))};

    /**
     * Changes only single-character input, XORing that one char with 29. Text of any other length
     * passes through unchanged as a char array.
     */
    private static char[] xorEncode(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 29);
        }
        return chars;
    }

    /**
     * XORs each char in place with a key chosen by its position modulo 5. For example, indexes 0
     * and 5 use 55, index 2 uses 14 and index 4 uses 29. The result is interned.
     */
    private static String xorDecode(char[] chars) {
        for (int i = 0, count; (count = chars.length) > i; i++) {
            int keyIndex = i % 5;
            int key;
            switch (keyIndex) {
                case 0: key = 55; break;
                case 1: key = 107; break;
                case 2: key = 14; break;
                case 3: key = 105; break;
                default: key = 29;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
