/*
 * A panel whose background color is taken from the look and feel on each updateUI call, so a theme
 * change recolors it. The key for that color is decoded once, when the class loads.
 */
package com.jgoodies.uifextras.swing;

import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A panel that uses a themed background color.
 */
final class ThemedPanel extends JPanel {

    /**
     * Static, so it is set before the JPanel constructor first calls updateUI.
     */
    private static final String backgroundKey = xorDecode(toXorChars(""));

    ThemedPanel(LayoutManager aLayout) {
        super(aLayout);
    }

    /**
     * Overridden to update the background color according to the
     * current look and feel.
     */
    public void updateUI() {
        // Runs first because installing the UI delegate can set its own background, which the next
        // line then replaces.
        super.updateUI();
        // Unlike ThemedEditorPane, this overwrites even an explicitly set background on every
        // look-and-feel change.
        setBackground(UIManager.getColor(backgroundKey));
    }

    // Decoding of the string constant
    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1)
            chars[0] = (char) (chars[0] ^ 'z');
        return chars;
    }

    private static String xorDecode(char[] chars) {
        char[] decoded = chars;

        for (int i = 0, intern = chars.length; intern > i; ++i) {
            char xorChar = decoded[i];
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 26;
                    break;
                case 1:
                    mask = 12;
                    break;
                case 2:
                    mask = 1;
                    break;
                case 3:
                    mask = 71;
                    break;
                default:
                    mask = 122;
            }
            decoded[i] = (char) (xorChar ^ mask);
        }

        return (new String(decoded)).intern();
    }
}
