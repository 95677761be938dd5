/*
 * Two named styles that a menu bar or tool bar can carry as a client property under a fixed key
 * from the strings table. forComponent returns a stored style, resolves a String by a
 * case-insensitive name match, or returns null for anything else. A String that matches neither
 * name raises IllegalArgumentException whose message is a fixed prefix followed by the name.
 * Unlike BarStyle, the caller does not supply the key.
 */
package com.jgoodies.looks;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

/**
 * Defines styles for menu bars and tool bars that can be
 * set as a client property.
 *
 */
public final class MenuBarStyle {

    public static final MenuBarStyle WINDOWS_MENU = new MenuBarStyle(xorToString(toXorChars("")));

    public static final MenuBarStyle DEFAULT_MENU = new MenuBarStyle(xorToString(toXorChars("")));


    // Instance Creation ***************************************************

    private MenuBarStyle(String name) {
        this.name = name;
    }


    // Public API **********************************************************

    public static MenuBarStyle forMenuBar(JMenuBar b) {
        return forComponent(b);
    }

    public static MenuBarStyle forToolBar(JToolBar b) {
        return forComponent(b);
    }

    private static MenuBarStyle forComponent(JComponent c) {
        // Both public entry points read the same key, so a menu bar and a tool bar are configured
        // through one property name.
        Object o = c.getClientProperty(strings[0]);
        if (o instanceof MenuBarStyle)
            return (MenuBarStyle) o;
        if (o instanceof String)
            return fromName((String) o);

        return null;
    }


    private static MenuBarStyle fromName(String name) {
        // WINDOWS_MENU is compared before DEFAULT_MENU, so the first match wins.
        if (name.equalsIgnoreCase(WINDOWS_MENU.toString()))
            return WINDOWS_MENU;
        else if (name.equalsIgnoreCase(DEFAULT_MENU.toString()))
            return DEFAULT_MENU;
        else
            throw new IllegalArgumentException(strings[1] + name);
    }


    public String toString() {
        return name;
    }


    // Instance Fields *****************************************************

    /**
     * The name of the style, returned by toString.
     */
    private final String name;
    
    
    
    // XOR ******************************************************************
    
    private static char[] toXorChars(final String str) {
        // XORs the character with a fixed key only for a string of exactly one character.
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x2F;
        }
        return chars;
    }
    
    private static String xorToString(final char[] chars) {
        
        // Each character is XORed in place with one of five keys picked by its index modulo 5, and
        // the result is interned.
        for (int i = 0, d0 = 0, len = chars.length; i < len; i++) {
            switch (i % 5) {
            case 0:
                d0 = 0x19;
                break;
            case 1:
                d0 = 0x69;
                break;
            case 2:
                d0 = 0x5E;
                break;
            case 3:
                d0 = 0x6F;
                break;
            default:
                d0 = 0x2F;
                break;
            }
            chars[i] = (char) (chars[i] ^ d0);
        }

        return new String(chars).intern();
    }
    
    /**
     * Declared after the two constants, which is safe because their initializers call only the XOR
     * helpers; this array is read only during lookups, after class initialization.
     */
    private static final String[] strings = {
        xorToString(toXorChars("")),
        xorToString(toXorChars(""))
    };

}
