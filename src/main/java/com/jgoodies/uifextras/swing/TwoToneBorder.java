package com.jgoodies.uifextras.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

import com.jgoodies.base.util.LoopCounter;

/**
 * A two-tone border with lines along the top and left and
 * lines along the bottom and right edges in two colors taken from
 * the UIManager. Style 1 paints the highlight color at the top and
 * left, any other style reverses the two tones.
 * 
 * @see UIManager
 */
public final class TwoToneBorder extends AbstractBorder {

    private static final Insets insets = new Insets(1, 1, 1, 1);
    private final int style;
    
    private static final String[] keys = {
                                 xorDecode(xorChars("")), 
                                 xorDecode(xorChars("")),                      
                                 xorDecode(xorChars("") ) };

    /**
     * Constructs a TwoToneBorder for the specified style.
     * 
     * @param    style    1 for highlight at top and left, else reversed
     */
    public TwoToneBorder(int style) {
        this.style = style;
    }
    

    // AbstractBorder Behavior ********************************************

    /**
     * Returns the insets of the border.
     * @param c        the component for which this border insets value applies
     */
    public Insets getBorderInsets(Component c) {
        return insets;
    }
    
    
    /**
     * Returns the first of two UIManager colors, or the second
     * if the first is <code>null</code>.
     * 
     * @return the highlightColor
     */
    private Color highlightColor () {
        Color c = UIManager.getColor(keys[0]);
        return c != null ? c : UIManager.getColor( keys[1] );
    }


    /**
     * Paints the two-tone border of the given component in the specified
     * rectangle.
     * 
     * @param c        the component for which this border insets value applies
     * @param g        the <code>Graphics</code> instance to be painted with
     * @param x        the horizontal position for the border
     * @param y        the vertical position for the border
     * @param w        the width of the border
     * @param h        the height of the border
     */
    public void paintBorder( 
        Component c, 
        Graphics g, 
        int x, 
        int y, 
        int w, 
        int h) {
        int i = ComponentFactory.counter;
        g.translate(x,y);
        
        Color lightC =
            highlightColor();
        Color shadowC =
            UIManager.getColor( keys[2] );

        g.setColor(style == 1 ? lightC : shadowC);
        g.drawLine(0, 1, 0, h - 2);
        g.drawLine(0, 0, w - 1, 0);

        g.setColor(style == 1 ? shadowC : lightC);
        g.drawLine(w - 1, 0, w - 1, h - 1);
        g.drawLine(0, h - 1, w - 1, h - 1);

        g.translate(-x,-y);
        if (i!=0) {
        	int count = LoopCounter.count;
        	LoopCounter.count = ++count;
        }
    }
    
    
    // Helper Code*************************************************************

    
    private static char[] xorChars(final String sb) {
        final char[] input = sb.toCharArray();
        if (input.length == 1) input[0] ^= (char)0x11;
        return input;
    }


    private static String xorDecode(final char[] string) {
        for (int i = 0, len = string.length; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:  key = 98; break;
                case 1:  key = 46; break;
                case 2:  key = 20; break;
                case 3:  key = 103; break;
                default: key = 17; break;
            }
            string[i] ^= key;
        }

        return new String(string).intern();
    }


}
