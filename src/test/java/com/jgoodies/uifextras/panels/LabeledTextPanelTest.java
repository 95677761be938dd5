/*
 * Builds a header panel with a title, a two-line text and a null third argument, then lays it out
 * by hand without showing a window. Its three children are read by position: text block, separator
 * and background. The text block's own children are read by type and order through find, and their
 * bounds are compared.
 */
package com.jgoodies.uifextras.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/**
 * The header of the preferences, about, help and licence dialogs lays out
 * its title, text and icon over a background that spans the text block
 * and the separator below it.
 */
class LabeledTextPanelTest {

    @Test
    void laysOutTheTextBlockAboveTheSeparatorOverTheBackground() {
        LabeledTextPanel panel = new LabeledTextPanel("Title", "First line\nSecond line", null);
        // The extra 100 pixels show whether the text block grows to the full width instead of
        // staying at its preferred width.
        panel.setSize(panel.getPreferredSize().width + 100, panel.getPreferredSize().height);
        panel.doLayout();
        Container textBlock = (Container) panel.getComponent(0);
        Component separator = panel.getComponent(1);
        Component background = panel.getComponent(2);
        // The text block is laid out on its own, because the panel's doLayout sets only the bounds
        // of the panel's direct children.
        textBlock.doLayout();

        assertTrue(separator instanceof JSeparator);
        assertTrue(panel.getPreferredSize().width >= 200, "the leading gap bounds the column");
        assertEquals(panel.getWidth(), textBlock.getWidth(), "the growing column fills the width");
        assertEquals(textBlock.getHeight(), separator.getY());
        assertEquals(panel.getHeight(), separator.getY() + separator.getHeight());
        assertEquals(0, background.getY());
        assertEquals(panel.getHeight(), background.getHeight(), "the background spans both rows");

        Component title = find(textBlock, JLabel.class, 0);
        Component text = find(textBlock, JTextComponent.class, 0);
        Component icon = find(textBlock, JLabel.class, 1);
        assertTrue(title.getX() > 0 && title.getY() > 0, "empty tracks before the title keep a gap");
        assertTrue(text.getY() >= title.getY() + title.getHeight(), "the text is below the title");
        assertTrue(text.getX() > title.getX());
        assertTrue(icon.getX() >= text.getX() + text.getWidth(), "the icon is right of the text");
    }

    private static Component find(Container container, Class<?> type, int index) {
        for (Component child : container.getComponents()) {
            // index counts down over matching children only, so index 1 with JLabel is the second
            // label whatever lies between. If too few match, an AssertionError names the type.
            if (type.isInstance(child) && index-- == 0) {
                return child;
            }
        }
        throw new AssertionError(type);
    }
}
