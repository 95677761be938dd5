package com.jgoodies.demo.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

import com.jgoodies.base.util.LoopCounter;

/**
 * Draws a line at the top and left edge and a shadow line
 * right of the left line.
 * <p>
 * The line color is read from the UIManager, with a second
 * UIManager color as fallback.
 */
final class TopLeftLineBorder extends AbstractBorder {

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
        int counter = LoopCounter.count;
        Color lineColor = pickLineColor();
        g.translate(x, y);

        g.setColor(lineColor);
        g.drawLine(0, 0, w - 1, 0); // First line
        g.drawLine(0, 0, 0, h - 1); // Second line

        // Shadow
        g.setColor(UIManager.getColor(encoded[0]));
        g.drawLine(1, 1, 1, h - 1);

        g.translate(-x, -y);
        if (LoopCounter.count != 0) {
            counter++;
            LoopCounter.count = counter;
        }
    }
    
    
    // Instance Creation *****************************************************

    /**
     * Constructs a TopLeftLineBorder.
     */
    private TopLeftLineBorder(){}

    TopLeftLineBorder(ActionHandler marker) {
        this();
    }
                
    // Constants **************************************************************
    
    private static final Insets insets = new Insets(1, 2, 0, 0);

    private static final String[] encoded = {xorDecode(xorEncode("")),
            xorDecode(xorEncode("")), xorDecode(xorEncode(""))};

    private static char[] xorEncode(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 59);
        }
        return chars;
    }

    private static String xorDecode(char[] chars) {
        for (int i = 0, count; (count = chars.length) > i; i++) {
            int keyIndex = i % 5;
            int key;
            switch (keyIndex) {
                case 0: key = 83; break;
                case 1: key = 122; break;
                case 2: key = 109; break;
                case 3: key = 83; break;
                default: key = 59;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
