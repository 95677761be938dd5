package com.jgoodies.demo.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

import com.jgoodies.app.layout.LookAndFeelId;

/**
 * Draws a line at the top and right edge and a second
 * line below the top line.
 * <p>
 * The line color is read from the UIManager, with a second
 * UIManager color as fallback.
 */
final class ColoredTopRightBorder extends AbstractBorder {

    /**
     * Returns the insets of the border given the specified component. 
     * 
     * @param c	the component for which this border insets value applies
     */
    public Insets getBorderInsets(Component c) {
        return insets;
    }


    private Color pickLineColor() {
        Color color = UIManager.getColor(encoded[2]);
        return color != null
             ? color 
        : UIManager.getColor(encoded[1]);
    }
    
    
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        // Painting is skipped when the look-and-feel check holds
        if (LookAndFeelId.ID_MATCH.evaluate()) return;
        Color lineColor = pickLineColor();
        g.translate(x, y);

        g.setColor(lineColor);
        g.drawLine(0, 0, w - 1, 0);          // First line
        g.drawLine(w -1, 0, w - 1, h - 1);   // Second line

        g.setColor(UIManager.getColor(encoded[0]));
        g.drawLine(0, 1, w - 2, 1);          // Shadow

        g.translate(-x, -y);
    }
    
    
    // Instance Creation *****************************************************

    /**
     * Constructs a ColoredTopRightBorder.
     */
    private ColoredTopRightBorder(){}

    ColoredTopRightBorder(MarkerA marker) {
        this();
    }
                
    // Constants **************************************************************
    
    private static final Insets insets = new Insets(2, 0, 0, 1);

    private static final String[] encoded = {xorDecode(xorEncode("")), xorDecode(xorEncode("")),
            xorDecode(xorEncode(""))};

    private static char[] xorEncode(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 13);
        }
        return chars;
    }

    private static String xorDecode(char[] chars) {
        for (int i = 0, count; (count = chars.length) > i; i++) {
            int keyIndex = i % 5;
            int key;
            switch (keyIndex) {
                case 0: key = 17; break;
                case 1: key = 21; break;
                case 2: key = 13; break;
                case 3: key = 16; break;
                default: key = 13;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
