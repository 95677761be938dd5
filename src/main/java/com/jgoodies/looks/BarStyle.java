/*
 * Fixed set of three named bar styles that a tool bar or menu bar can carry as a client property
 * under a key the caller chooses. A lookup accepts either a BarStyle instance or a String name,
 * which is matched without regard to case against each constant's toString. Any other value yields
 * null, and a name that matches no constant throws. Constant names and the error prefix are built
 * at class load by the XOR helpers.
 */
package com.jgoodies.looks;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

/**
 * Defines styles for tool bars and menu bars that can be
 * set as a client property.
 *
 */
public final class BarStyle {

    /**
     * Static fields initialize in textual order; errorPrefix comes last but is read only in
     * fromName, after class initialization has finished.
     */
    public static final BarStyle WINDOWS_BAR = new BarStyle(xorToString(toXorChars("")));

    public static final BarStyle DEFAULT_BAR = new BarStyle(xorToString(toXorChars("")));
    
    public static final BarStyle PLASTIC_BAR = new BarStyle(xorToString(toXorChars("")));



    // Instance Creation ***************************************************

    private BarStyle(String name) {
        this.name = name;
    }


    // Public API **********************************************************

    public static BarStyle forToolBar(JToolBar b, String clientKey) {
        return forComponent(b, clientKey);
    }

    public static BarStyle forMenuBar(JMenuBar b, String clientKey) {
        return forComponent(b, clientKey);
    }

    /**
     * Null results both when the property is absent and when it holds a type other than BarStyle
     * or String.
     */
    private static BarStyle forComponent(JComponent c, String clientKey) {
        Object o = c.getClientProperty(clientKey);
        if (o instanceof BarStyle)
            return (BarStyle) o;
        if (o instanceof String)
            return fromName((String) o);
        return null;
    }


    private static BarStyle fromName(String name) {
        // Names are compared in the order WINDOWS, DEFAULT, PLASTIC, so the first constant whose
        // name matches wins.
        if (name.equalsIgnoreCase(WINDOWS_BAR.toString()))
            return WINDOWS_BAR;
        else if (name.equalsIgnoreCase(DEFAULT_BAR.toString()))
            return DEFAULT_BAR;
        else if (name.equalsIgnoreCase(PLASTIC_BAR.toString()))
            return PLASTIC_BAR;
        else
            throw new IllegalArgumentException(errorPrefix + name);
    }


    public String toString() {
        return name;
    }


    // Instance Fields *****************************************************

    /**
     * The name of the bar style, returned by toString.
     */
    private final String name;



    // XOR ******************************************************************
    
    private static char[] toXorChars(final String str) {
        // Only a string of exactly one character gets its character XORed here; any other length
        // is returned as a plain char array.
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x52;
        }
        return chars;
    }
    
    private static String xorToString(final char[] chars) {
        
        // XORs each character in place with a key picked by its index modulo 5, then interns the
        // result so equal names share one instance.
        for (int i = 0, d0 = 0, len = chars.length; i < len; i++) {
            switch (i % 5) {
            case 0:
                d0 = 0x70;
                break;
            case 1:
                d0 = 0x33;
                break;
            case 2:
                d0 = 0x26;
                break;
            case 3:
                d0 = 0x12;
                break;
            default:
                d0 = 0x52;
                break;
            }
            chars[i] = (char) (chars[i] ^ d0);
        }

        return new String(chars).intern();
    }
    
    private static final String errorPrefix = xorToString(toXorChars(""));
    
}
