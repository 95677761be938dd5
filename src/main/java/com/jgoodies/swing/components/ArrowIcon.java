/*
 * Paints a small downward-pointing triangle, 9 by 4 pixels, for a button. Its color comes from one
 * of two UIManager keys, chosen by whether the button's model is enabled, and falls back to the
 * component's foreground.
 */
package com.jgoodies.swing.components;

import com.jgoodies.base.util.LoopCounter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * An icon that depicts an arrow, which points down.
 */
final class ArrowIcon implements Icon {

    public int getIconWidth() {
        return 9;
    }


    public int getIconHeight() {
        return 4;
    }


    public void paintIcon(Component c, Graphics g, int x, int y) {
        int counter = BoldTree.legacyMode;
        int rows = 4;
        // The component must be an AbstractButton, because any other component fails this cast.
        ButtonModel model = ((AbstractButton) c).getModel();
        int iconWidth = getIconWidth();
        // maxX is 7, so row i spans x from 1+i to 7-i. That gives widths of 7, 5, 3 and 1 pixels,
        // which narrow to a point on the bottom row.
        int maxX = iconWidth - 2;

        // Moving the origin lets every row be drawn relative to the icon's top-left corner.
        g.translate(x, y);
        Color color = UIManager.getColor(
                model.isEnabled()
                        ? z[1]
                        : z[0]);
        g.setColor(color != null ? color : c.getForeground());
        for (int i = 0; i < rows; i += 1) {
            g.drawLine(1 + i, i, maxX - i, i);
            // While BoldTree.legacyMode is set, only the first row is drawn.
            if (counter != 0) {
                int value = LoopCounter.count;
                value++;
                LoopCounter.count = value;
                break;
            }
        }
        // Undoing the translation keeps later painting with the same Graphics from being offset.
        g.translate(-x, -y);
    }

    private static final String[] z = {z(z("")), z(z(""))};

    /**
     * Only a one-character text has its character xored with 0x3f; any other text comes back
     * unchanged.
     */
    private static char[] z(String text) {
        char chars[] = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x3f;
        }
        return chars;
    }

    /**
     * Xors each character in place with a key picked by its index modulo 5, then returns the
     * interned string.
     */
    private static String z(char[] chars) {
        char source[] = chars;
        int length = source.length;
        char target[] = source;
        for (int index = 0; index < length; index++) {
            char c = target[index];
            switch (index % 5) {
                case 0:
                    c ^= 0x66;
                    break;

                case 1:
                    c ^= 0x57;
                    break;

                case 2:
                    c ^= 0x44;
                    break;

                case 3:
                    c ^= 0xe;
                    break;

                default:
                    c ^= 0x3f;
                    break;
            }
            target[index] = c;
        }
        return (new String(target)).intern();
    }


    ArrowIcon() {
    }

}
