package com.jgoodies.uifextras.swing;

import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

/**
 * Provides behavior common to non-editable editor panes that are
 * to be embedded in Panels with a themed background color.
 */
class ThemedEditorPane extends JEditorPane {

    private static final String backgroundKey = xorDecode(toXorChars(""));

    ThemedEditorPane() {
        setEditable(false);
        setBackground(UIManager.getColor(backgroundKey));
    }

    /**
     * Overridden to update the background color accoring to the
     * current look and feel.
     */
    public void updateUI() {
        super.updateUI();  // Updates the UI delegate
        if (getBackground() instanceof UIResource)
            setBackground(UIManager.getColor(backgroundKey));
    }

    // Decoding of the string constant
    private static char[] toXorChars(String archivoUnidad) {
        char[] chars = archivoUnidad.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ '6');
        }
        return chars;
    }

    private static String xorDecode(char[] chars) {
        char[] decoded = chars;

        for (int i = 0, length = chars.length; length > i; ++i) {
            char xorChar = decoded[i];

            int mask;
            switch (i % 5) {
                case 0:
                    mask = 54;
                    break;
                case 1:
                    mask = 84;
                    break;
                case 2:
                    mask = 49;
                    break;
                case 3:
                    mask = 103;
                    break;
                default:
                    mask = 54;
            }

            decoded[i] = (char) (xorChar ^ mask);
        }

        return (new String(decoded)).intern();
    }
}
