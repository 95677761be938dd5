/*
 * Defines twelve fixed LookAndFeelId constants that each implement Condition. evaluate() answers
 * with a constant, with an operating-system flag from SystemInfo, or with a check of the current
 * Swing look-and-feel. The look-and-feel checks are computed lazily and cached in static Boolean
 * fields. A LafChangeListener, which registerListener adds to UIManager on the first computation,
 * clears those caches. Serialization keeps identity by mapping each read instance back to its
 * constant through its ordinal, and labels and messages are built at class initialization by the
 * two decode helpers.
 */
package com.jgoodies.app.layout;


import java.io.Serializable;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public final class LookAndFeelId implements Condition, Serializable {

    // Enum

    public static final LookAndFeelId ALWAYS =
        new LookAndFeelId(decodeString(decodeChars("")));

    public static final LookAndFeelId NEVER =
        new LookAndFeelId(decodeString(decodeChars("")));

    public static final LookAndFeelId ID_MATCH =
        new LookAndFeelId(decodeString(decodeChars("")));

    public static final LookAndFeelId WINDOWS_LAF =
        new LookAndFeelId(decodeString(decodeChars("")));

    public static final LookAndFeelId NOT_ID_MATCH =
        new LookAndFeelId(decodeString(decodeChars("")));

    public static final LookAndFeelId NOT_WINDOWS_LAF =
        new LookAndFeelId(decodeString(decodeChars("")));

    public static final LookAndFeelId FLAG_D =
        new LookAndFeelId(decodeString(decodeChars("")));

    public static final LookAndFeelId FLAG_F =
        new LookAndFeelId(decodeString(decodeChars("")));

    public static final LookAndFeelId NOT_FLAG_D =
        new LookAndFeelId(decodeString(decodeChars("")));

    public static final LookAndFeelId NOT_FLAG_F =
        new LookAndFeelId(decodeString(decodeChars("")));

    public static final LookAndFeelId FLAG_C =
        new LookAndFeelId(decodeString(decodeChars("")));

    public static final LookAndFeelId NOT_FLAG_C =
        new LookAndFeelId(decodeString(decodeChars("")));

    // Implementation

    private final transient String label;
    /**
     * Position in declaration order, 0 for ALWAYS through 11 for NOT_FLAG_C; readResolve uses it
     * as the index into VALUES.
     */
    private final int ordinal;
    /**
     * The constants above run their constructors before this initializer, so they count up from
     * the default 0; this assignment then sets the counter back to 0, which changes nothing
     * because the constructor is private.
     */
    private static int nextOrdinal = 0;
    /**
     * Must list the constants in their declaration order so that VALUES[ordinal] returns the
     * matching constant; it is declared after them, so none of its entries is null.
     */
    private static final LookAndFeelId[] VALUES = {
        ALWAYS,
        NEVER,
        ID_MATCH,
        WINDOWS_LAF,
        NOT_ID_MATCH,
        NOT_WINDOWS_LAF,
        FLAG_D,
        FLAG_F,
        NOT_FLAG_D,
        NOT_FLAG_F,
        FLAG_C,
        NOT_FLAG_C, };

    private static final String messages[] =
    { decodeString(decodeChars("")),
                                      decodeString(decodeChars("")),
                                      decodeString(decodeChars("")),
                                      decodeString(decodeChars("")),
                                      decodeString(decodeChars("")),
                                      decodeString(decodeChars("")) };

    private LookAndFeelId(String initLabel) {
        this.label = initLabel;
        this.ordinal = nextOrdinal++;
    }


    // Condition Interface **********************************************

    /**
     * Checks a condition and answers <code>true</code> if
     * the condition is met, <code>false</code> otherwise.
     *
     * @return the result of the condition check
     */
    public boolean evaluate() {
        // Constants are compared by identity, which holds for deserialized instances only because
        // readResolve returns the shared constant.
        if (this == ALWAYS) {
            return true;
        }
        if (this == NEVER) {
            return false;
        }
        if (this == FLAG_C) {
            return SystemInfo.isWindows;
        }
        if (this == FLAG_D) {
            return SystemInfo.isMacOs;
        }
        if (this == FLAG_F) {
            return SystemInfo.isUnixLike;
        }
        if (this == NOT_FLAG_C) {
            return ! SystemInfo.isWindows;
        }
        if (this == NOT_FLAG_D) {
            return ! SystemInfo.isMacOs;
        }
        if (this == NOT_FLAG_F) {
            return ! SystemInfo.isUnixLike;
        }
        if (this == ID_MATCH) {
            return isIdMatch();
        }
        if (this == WINDOWS_LAF) {
            return isWindowsLaf();
        }
        if (this == NOT_ID_MATCH) {
            return ! isIdMatch();
        }
        if (this == NOT_WINDOWS_LAF) {
            return ! isWindowsLaf();
        }
        // Each of the twelve constants is matched by one of the branches above, so this throw is
        // reached only by a constant that has no branch here.
        throw new IllegalStateException(messages[1]);
    }

    public String toString() {
        // Calls evaluate(), so printing an ID_MATCH or WINDOWS_LAF constant can query UIManager
        // and register the listener.
        return messages[5] + label + messages[4] + (evaluate() ? messages[2]
                : messages[3]);
    }


    // Serialization ****************************************************

    private Object readResolve() {
        // label is transient and is not restored by deserialization; returning the canonical
        // constant brings it back and keeps the == checks in evaluate working.
        return VALUES[ordinal];
    }


    // LookAndFeelId Stuff **********************************************

    private static void registerListener() {
        // Both caches call this method, and the flag makes the listener register only once.
        if (!listening) {
            UIManager.addPropertyChangeListener(new LafChangeListener(null));
            listening = true;
        }
    }

    /**
     * Checks and answers whether or not the current look&feel has
     * the expected ID. The result is cached until the look&feel changes.
     *
     * @return true iff the current look&feel has the expected ID
     */
    public static boolean isIdMatch() {
        // null means not yet computed, or cleared by LafChangeListener after a UIManager property
        // change; the next call recomputes from the look-and-feel then in use.
        if (idMatch == null) {
            idMatch = computeIdMatch();
            registerListener();
        }
        return idMatch;
    }

    /**
     * Checks and answers whether or not the current look&feel is
     * an instance of WindowsLookAndFeel.
     *
     * @return true iff the current look&feel is a WindowsLookAndFeel
     */
    public static boolean isWindowsLaf() {
        if (windowsLaf == null) {
            windowsLaf = computeWindowsLaf();
            registerListener();
        }
        return windowsLaf;
    }

    // Helper Code ***********************************************************

    private static Boolean idMatch;

    private static Boolean windowsLaf;

    private static boolean listening = false;

    private static boolean computeIdMatch() {
        // Compares the look-and-feel ID with messages[0] by exact, case-sensitive equals.
        return UIManager.getLookAndFeel().getID().equals(messages[0]);
    }

    private static boolean computeWindowsLaf() {
        LookAndFeel laf = UIManager.getLookAndFeel();
        // True only when SystemInfo.isUnixLike is set and the look-and-feel ID equals "Windows".
        return SystemInfo.isUnixLike	&& "Windows".equals(laf.getID());
    }

    /**
     * Package-private so that LafChangeListener can pass null to clear the cache; returns the
     * value just stored.
     */
    static Boolean setIdMatch(Boolean newIdMatch) {
        idMatch = newIdMatch;
        return idMatch;
    }

    static Boolean setWindowsLaf(Boolean newWindowsLaf) {
        windowsLaf = newWindowsLaf;
        return windowsLaf;
    }

    /**
     * Changes the array only when it holds exactly one char; any other input comes back as its
     * char array unchanged.
     */
    private static char[] decodeChars(String toDecode) {
            char[] chars = toDecode.toCharArray();
            if (chars.length == 1) {
            chars[0] ^= 0x6A;
        }
        return chars;
    }

    private static String decodeString(char[] chars) {
            // XORs each char in place with one of five keys picked by its position modulo 5, then
            // interns the result so that equal strings share one instance.
            for (int i = 0, size = chars.length; i < size; i++) {
            switch (i % 5) {
			case 0:
				chars[i] ^= 0x5B;
				break;
			case 1:
				chars[i] ^= 0x13;
				break;
			case 2:
				chars[i] ^= 0x5E;
				break;
			case 3:
				chars[i] ^= 0x72;
				break;
			default:
				chars[i] ^= 0x6A;
				break;
        }
    }
        return new String(chars).intern();
    }
}
