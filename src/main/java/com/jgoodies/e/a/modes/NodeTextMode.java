package com.jgoodies.e.a.modes;

/**
 * A typesafe enumeration that indicates the style of text shown in a tree's
 * nodes and cells.
 *
 */
public final class NodeTextMode {

    private final String text;

    private static final String prefix = toString(toChars(""));

    public static final NodeTextMode FULL
    = new NodeTextMode(toString(toChars("")));

    public static final NodeTextMode SHORT
    = new NodeTextMode(toString(toChars("")));

    public static final NodeTextMode HIDDEN
    = new NodeTextMode(toString(toChars("")));

    public static final NodeTextMode DEFAULT = FULL;

    // Instance Creation ****************************************************

    private NodeTextMode(String text) {
        this.text = text;
    }

    /**
     * Returns the NodeTextMode represented by the specified String.
     * @param s
     * @return NodeTextMode
     */
    public static NodeTextMode valueOf(String s) {
        return FULL.text.equalsIgnoreCase(s)
                ? FULL
                : SHORT.text.equalsIgnoreCase(s)
                ? SHORT
                : HIDDEN.text.equalsIgnoreCase(s)
                ? HIDDEN
                :  DEFAULT;
    }


    // Access Definitions ***********************************************************
    
    public String name() {
        return text;
    }

    // Object Protocol Methods ***********************************************************

    public String toString() {
        return prefix + text;
    }

    /**
     * Decodes the given characters and returns the interned string.
     */
    private static String toString(char[] chars) {
        int charsLength = chars.length;
        for (int i = 0; i < charsLength; i++) {
            char character = chars[i];
            switch (i % 5) {
                case 0:  character ^= 'R'; break;
                case 1:  character ^= 25; break;
                case 2:  character ^= 'U'; break;
                case 3:  character ^= '\t'; break;
                default: character ^= '=';
            }
            chars[i] = character;
        }
        return intern(new String(chars));
    }

    private static char[] toChars(String s) {
        char[] result = s.toCharArray();
        if( result.length == 1)
            result[0]^='=';
        return result;
    }

    private static String intern(String s) { return s.intern(); }
}
