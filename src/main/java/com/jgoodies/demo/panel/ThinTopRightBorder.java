package com.jgoodies.demo.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * Draws a one pixel line at the top and right edge.
 * <p>
 * The line color is read from the UIManager, with a second
 * UIManager color as fallback.
 */
final class ThinTopRightBorder extends AbstractBorder {

    /**
     * Returns the insets of the border given the specified component. 
     * 
     * @param c	the component for which this border insets value applies
     */
    public Insets getBorderInsets(Component c) {
        return insets;
    }

    private Color pickLineColor() {
        Color color = UIManager.getColor(encoded[0]);
        if (color == null) {
            color = UIManager.getColor(encoded[1]);
        }
        return color;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        Color lineColor = pickLineColor();

        g.translate(x, y);

        g.setColor(lineColor);

        g.drawLine(0, 0, w - 1, 0);          // First line
        g.drawLine(w -1, 0, w - 1, h - 1);   // Second line

        g.translate(-x, -y);
    }
    
    
    // Instance Creation *****************************************************

    /**
     * Constructs a ThinTopRightBorder.
     */
    private ThinTopRightBorder(){}

    ThinTopRightBorder(MarkerA marker) {
        this();
    }
                
    // Constants **************************************************************
    
    private static final Insets insets = new Insets(1, 0, 0, 1);

    private static final String[] encoded = {xorDecode(xorEncode("")), xorDecode(xorEncode(""))};

    private static char[] xorEncode(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 21);
        }
        return chars;
    }

    private static String xorDecode(char[] chars) {
        for (int i = 0, count; (count = chars.length) > i; i++) {
            int keyIndex = i % 5;
            int key;
            switch (keyIndex) {
                case 0: key = 57; break;
                case 1: key = 81; break;
                case 2: key = 86; break;
                case 3: key = 22; break;
                default: key = 21;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
