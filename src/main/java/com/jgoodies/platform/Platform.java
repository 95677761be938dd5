/*
 * Chooses one platform-specific provider of font sizes and color values when the class initializes
 * and hands it out through getInstance. The static block runs createInstance after the strings
 * table is built; createInstance calls isMacOs, which reads a system property through
 * getSystemProperty and tests a prefix, then returns MacPlatform.INSTANCE or
 * DefaultPlatform.INSTANCE. Subclasses only implement the abstract getters, and the choice is
 * never made again.
 */
package com.jgoodies.platform;

import com.jgoodies.forms.layout.ConstantSize;
import com.jgoodies.forms.layout.Size;

import java.util.logging.Logger;

/**
 * Provides access to platform specific fonts and colors.
 *
 * @see DefaultPlatform
 * @see MacPlatform
 */
public abstract class Platform {

    /**
     * Assigned only in the static initializer, so getInstance returns the same object for the life
     * of the class.
     */
    private static Platform instance;

    private static Platform createInstance() {
        return isMacOs()
                ? MacPlatform.INSTANCE
                : DefaultPlatform.INSTANCE;
    }

    private static boolean isMacOs() {
        // Both the property key and the prefix come from the strings table, so the test depends on
        // its entries at index 0 and 1.
        return getSystemProperty(strings[0]).startsWith(strings[1]);
    }

    private static String getSystemProperty(String key) {
        try {
            // A security manager may refuse property access; that case is caught below.
            return System.getProperty(key);
        } catch (SecurityException e) {
            // Resolves the logger's class once from strings[2] and caches it in cachedClass for
            // later warnings.
            Logger.getLogger((cachedClass == null ? (cachedClass = loadClass(strings[2])) : cachedClass)
                    .getName())
                    .warning(strings[3] + key + "");
            // Returns an empty string after logging instead of passing the exception on.
            return "";
        }
    }

    public static Platform getInstance() {
        return instance;
    }

    // Font Management *******************************************************

    public abstract Size getBaseFont();

    public abstract Size getSmallFont();

    // Colors ****************************************************************

    public abstract ConstantSize getBorderColor();

    public abstract ConstantSize getFocusColor();

    public abstract ConstantSize getSelectionColor();

    public abstract ConstantSize getDisabledColor();

    public abstract ConstantSize getSeparatorColor();

    public abstract ConstantSize getControlColor();

    public abstract ConstantSize getTooltipColor();

    public abstract ConstantSize getHighlightColor();

    public abstract ConstantSize getShadowColor();

    public abstract ConstantSize getMenuColor();

    public abstract ConstantSize getWindowColor();

    public abstract ConstantSize getTextColor();

    public abstract ConstantSize getInactiveColor();

    // Miscellaneous *********************************************************

    /**
     * Answers whether this is a dark platform
     * resp. a platform with a dark or black theme.
     *
     * @return true if this platform has a dark theme
     */
    public abstract boolean isDark();

    static Class cachedClass;

    /**
     * Turns a missing class into NoClassDefFoundError with the original exception as cause, so
     * callers need no checked handling.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }

    public static boolean enabled;

    private static final String[] strings = {
            com.jgoodies.platform.Platform.decodeString(
                    com.jgoodies.platform.Platform.encodeChars(
                            "")),
            com.jgoodies.platform.Platform.decodeString(
                    com.jgoodies.platform.Platform.encodeChars(
                            "")),
            com.jgoodies.platform.Platform.decodeString(
                    com.jgoodies.platform.Platform.encodeChars(
                            "")),
            com.jgoodies.platform.Platform.decodeString(
                    com.jgoodies.platform.Platform.encodeChars(
                            ""))};

    // Runs after the strings table is initialized, since the lookup uses it.
    static {
        instance = createInstance();
    }

    private static char[] encodeChars(String strings) {
        char[] chars = strings.toCharArray();
        // Changes only single-char inputs, flipping that char with 71; longer or empty inputs pass
        // through unchanged.
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 71);
        }
        return chars;
    }

    /**
     * XORs each char in place with a key picked by its index modulo 5, one of four listed keys or
     * 71 for remainder 4, then interns the result so equal strings share one instance.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0, l = chars.length; i < l; i++) {
            int c = 71;
            switch (i % 5) {
                case 0:
                    c = 85;
                    break;
                case 1:
                    c = 107;
                    break;
                case 2:
                    c = 88;
                    break;
                case 3:
                    c = 74;
            }
            chars[i] = (char) (chars[i] ^ c);
        }
        return new String(chars).intern();
    }
}
